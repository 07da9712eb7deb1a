/*
 * Groups the lexicon, category, sentence and word arrays of one response. The constructor stores
 * the arrays themselves and the getters return those same arrays, so changing an element through a
 * getter changes it for every holder.
 */
package com.lorvotec.card;

import com.lorvotec.card.realm.Category;
import com.lorvotec.card.realm.Lexicon;
import com.lorvotec.card.realm.Sentence;
import com.lorvotec.card.realm.Word;

class HttpResponse {
    private Lexicon[] lexicons;
    private Category[] categories;
    private Sentence[] sentences;
    private Word[] words;

    public HttpResponse(Lexicon[] lexicons, Category[] categories, Sentence[] sentences, Word[] words) {
        this.lexicons = lexicons;
        this.categories = categories;
        this.sentences = sentences;
        this.words = words;
    }

    public Lexicon[] getLexicons() {
        return lexicons;
    }

    public Category[] getCategories() {
        return categories;
    }

    public Sentence[] getSentences() {
        return sentences;
    }

    public Word[] getWords() {
        return words;
    }
}
