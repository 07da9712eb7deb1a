/*
 * Declares Realm accessors for a Sentence record: id, creation and update dates, its text and
 * meaning, and its words.
 */
package io.realm;

import com.lorvotec.card.realm.RealmString;

import java.util.Date;

public interface SentenceRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public Date realmGet$created();
    public void realmSet$created(Date value);
    public Date realmGet$updated();
    public void realmSet$updated(Date value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$meaning();
    public void realmSet$meaning(String value);
    /**
     * Words are kept as a RealmList of RealmString wrappers rather than as links to Word objects.
     */
    public RealmList<RealmString> realmGet$words();
    public void realmSet$words(RealmList<RealmString> value);
}
