/*
 * Holds a dictionary word in Realm with its phonetic symbol, an illustration and a list of
 * meanings, and timestamps like the other synced types.
 */
package com.lorvotec.card.realm;

import com.google.gson.annotations.Expose;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Words have no id: the text is the key.
 */
public class Word extends RealmObject {
    @Expose
    private Date created;
    @Expose
    private Date updated;
    @PrimaryKey
    @Expose
    private String text;
    @Expose
    private String phoneticSymbol;
    /**
     * A Cover, so the illustration is found at the back end's domain plus its path.
     */
    @Expose
    private Cover illustrator;
    @Expose
    private RealmList<Meaning> meaning;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
