/*
 * Shared string keys: intent extra names such as ID and TYPE, Realm field names used in queries,
 * and values such as LEXICON for TYPE and NORMAL for a lexicon's status, so one constant can play
 * several roles.
 */
package com.lorvotec.card;

public interface Constants {
    String LEXICON = "lexicon";
    String NORMAL = "normal";
    String SYNC = "sync";
    String UPDATED = "updated";
    String TYPE = "type";
    String NAME = "name";
    String COVER = "cover";
    String AGE = "age";
    String REVIEW = "review";
    String STATUS = "status";
    String WORD = "word";
    String LEVEL = "level";
    String WORDS = "words";
    String PHRASE = "phrase";
    String DAY = "day";
    String RANK = "rank";
    String SOURCE = "source";
    String ID = "id";
    String SETTING = "setting";
    String INDEX = "index";
    String PARENT = "parent";
    String TEXT = "text";
    String CATEGORY = "category";
    String CREATED = "created";
    String NEXT = "next";
}
