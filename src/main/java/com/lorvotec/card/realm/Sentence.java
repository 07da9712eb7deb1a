/*
 * An example sentence stored under its id, with its meaning and the words it uses kept as plain
 * strings rather than links to Word rows.
 */
package com.lorvotec.card.realm;

import com.google.gson.annotations.Expose;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Sentence extends RealmObject {
    @PrimaryKey
    @Expose
    private String id;
    @Expose
    private Date created;
    @Expose
    private Date updated;
    @Expose
    private String text;
    @Expose
    private String meaning;
    @Expose
    private RealmList<RealmString> words;
}
