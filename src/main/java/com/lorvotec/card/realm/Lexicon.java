/*
 * Holds one lexicon as both Realm and the back end see it: identity, timestamps, level, index,
 * status, cover, age range, type, phrase, source and words. children is the only link between
 * lexicons that the store keeps, so a tree is walked downward from a top-level lexicon, while the
 * upward and category links serve only while the lexicon is being placed.
 */
package com.lorvotec.card.realm;

import com.google.gson.annotations.Expose;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Read by LexiconDeserializer. parent and category come from the back end as references holding
 * just an id, tell the sync where the lexicon hangs, and are not stored.
 */
public class Lexicon extends RealmObject {
    /**
     * Primary key, so the store cannot hold two lexicons with the same id.
     */
    @PrimaryKey
    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private Date created;
    @Expose
    private Date updated;
    @Expose
    private int level;
    @Expose
    private int index;
    /**
     * A free string; the list test marks one lexicon "draft" and expects it gone from its
     * category's list, and the sync test expects a lexicon with id lexicon-draft not to be stored.
     */
    @Expose
    private String status;
    @Expose
    private Cover cover;
    @Expose
    private Age age;
    @Expose
    private String type;
    @Expose
    private String phrase;
    @Expose
    private String source;
    /**
     * Links to Word rows, which are keyed by text, so the sync test expects the farm's cat and dog
     * to be the stored Word rows with those texts.
     */
    @Expose
    private RealmList<Word> words;
    /**
     * Filled by the sync with the lexicons that name this one as a parent.
     */
    private RealmList<Lexicon> children = new RealmList<>();
    @Ignore
    @Expose
    private Lexicon[] parent;
    @Ignore
    @Expose
    private Category category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Cover getCover() {
        return cover;
    }

    public void setCover(Cover cover) {
        this.cover = cover;
    }

    public Age getAge() {
        return age;
    }

    public void setAge(Age age) {
        this.age = age;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public RealmList<Word> getWords() {
        return words;
    }

    public void setWords(RealmList<Word> words) {
        this.words = words;
    }

    /**
     * Created empty when the object is built, so it is not null on a fresh lexicon even before the
     * sync fills it.
     */
    public RealmList<Lexicon> getChildren() {
        return children;
    }

    /**
     * One element per id in the JSON parent array, or null when the key was absent.
     */
    public Lexicon[] getParent() {
        return parent;
    }

    public void setParent(Lexicon[] parent) {
        this.parent = parent;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }
}
