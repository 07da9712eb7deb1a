/*
 * One sense of a word: its part of speech and its explanations, kept as a stored list of strings.
 */
package com.lorvotec.card.realm;

import com.google.gson.annotations.Expose;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Meaning extends RealmObject {
    @Expose
    private String partOfSpeech;
    @Expose
    private RealmList<RealmString> explain;
}
