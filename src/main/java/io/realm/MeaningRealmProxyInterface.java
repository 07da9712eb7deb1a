/*
 * Declares Realm accessors for a Meaning: its part of speech and a list of RealmString
 * explanations.
 */
package io.realm;

import com.lorvotec.card.realm.RealmString;

public interface MeaningRealmProxyInterface {
    public String realmGet$partOfSpeech();
    public void realmSet$partOfSpeech(String value);
    public RealmList<RealmString> realmGet$explain();
    public void realmSet$explain(RealmList<RealmString> value);
}
