/*
 * Pairs a collection of categories with a collection of lexicons; the constructor stores the given
 * references and the getters return them unchanged.
 */
package com.lorvotec.card;

import com.lorvotec.card.realm.Category;
import com.lorvotec.card.realm.Lexicon;

import java.util.Collection;

class Data {
    private Collection<Category> categories;
    private Collection<Lexicon> lexicons;

    public Data(Collection<Category> categories, Collection<Lexicon> lexicons) {
        this.categories = categories;
        this.lexicons = lexicons;
    }

    public Collection<Category> getCategories() {
        return categories;
    }

    public Collection<Lexicon> getLexicons() {
        return lexicons;
    }
}
