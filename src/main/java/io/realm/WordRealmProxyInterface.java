/*
 * Declares Realm accessors for a Word: dates, its text and phonetic symbol, an illustrator link
 * and a list of meanings.
 */
package io.realm;

import com.lorvotec.card.realm.Cover;
import com.lorvotec.card.realm.Meaning;

import java.util.Date;

public interface WordRealmProxyInterface {
    public Date realmGet$created();
    public void realmSet$created(Date value);
    public Date realmGet$updated();
    public void realmSet$updated(Date value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$phoneticSymbol();
    public void realmSet$phoneticSymbol(String value);
    /**
     * The illustrator is typed as Cover, the same model Lexicon uses for its cover.
     */
    public Cover realmGet$illustrator();
    public void realmSet$illustrator(Cover value);
    public RealmList<Meaning> realmGet$meaning();
    public void realmSet$meaning(RealmList<Meaning> value);
}
