/*
 * Holds a category of lexicons as Realm stores it and as the back end sends it, keyed by id; index
 * orders the main screen's grid and list. lexicons carries no @Expose and is filled locally.
 */
package com.lorvotec.card.realm;

import com.google.gson.annotations.Expose;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Category extends RealmObject {
    @PrimaryKey
    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private int index;
    @Expose
    private Cover cover;
    /**
     * Filled by the sync with the category's lexicons that have no parent.
     */
    private RealmList<Lexicon> lexicons = new RealmList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public Cover getCover() {
        return cover;
    }

    /**
     * Returns the live list; once the category is stored, changes to it must happen inside a Realm
     * transaction.
     */
    public RealmList<Lexicon> getLexicons() {
        return lexicons;
    }
}
