/*
 * Declares the paired realmGet$/realmSet$ accessors through which Realm reads and writes each
 * stored field of a Lexicon record: text, dates and ints, single links to Cover and Age, and lists
 * of Word and nested Lexicon entries.
 */
package io.realm;

import com.lorvotec.card.realm.Age;
import com.lorvotec.card.realm.Cover;
import com.lorvotec.card.realm.Lexicon;
import com.lorvotec.card.realm.Word;

import java.util.Date;

public interface LexiconRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Date realmGet$created();
    public void realmSet$created(Date value);
    public Date realmGet$updated();
    public void realmSet$updated(Date value);
    /**
     * level and index are primitive int, so unlike the String, Date and link fields they cannot
     * hold null.
     */
    public int realmGet$level();
    public void realmSet$level(int value);
    public int realmGet$index();
    public void realmSet$index(int value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public Cover realmGet$cover();
    public void realmSet$cover(Cover value);
    public Age realmGet$age();
    public void realmSet$age(Age value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$phrase();
    public void realmSet$phrase(String value);
    public String realmGet$source();
    public void realmSet$source(String value);
    public RealmList<Word> realmGet$words();
    public void realmSet$words(RealmList<Word> value);
    /**
     * A Lexicon can list other Lexicon objects, so entries may nest into a tree.
     */
    public RealmList<Lexicon> realmGet$children();
    public void realmSet$children(RealmList<Lexicon> value);
}
