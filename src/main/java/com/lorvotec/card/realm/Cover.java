package com.lorvotec.card.realm;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;

/**
 * An image on the back end, at domain/path.
 */
public class Cover extends RealmObject {
    @Expose
    private String path;

    public String getPath() {
        return path;
    }
}
