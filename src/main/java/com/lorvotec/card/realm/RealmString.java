package com.lorvotec.card.realm;

import io.realm.RealmObject;

/**
 * One string of a stored list of strings.
 */
public class RealmString extends RealmObject {
    private String value;

    public RealmString() {
    }

    public RealmString(String value) {
        this.value = value;
    }
}
