package com.lorvotec.card.realm;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;

/**
 * The range of ages, in years, that a lexicon is meant for.
 */
public class Age extends RealmObject {
    @Expose
    private int min;
    @Expose
    private int max;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
