/*
 * Turns one back-end lexicon object into a Lexicon by walking its keys and handing each known
 * value to the Gson context with the type its field needs. Strings, dates, numbers, cover and age
 * go through the context's own handling, while category, parent and words are built here from bare
 * ids or texts. Keys not listed in the switch are skipped, and the result is a new, unmanaged
 * object that no Realm holds yet.
 */
package com.lorvotec.card.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.lorvotec.card.Constants;
import com.lorvotec.card.realm.Age;
import com.lorvotec.card.realm.Category;
import com.lorvotec.card.realm.Cover;
import com.lorvotec.card.realm.Lexicon;
import com.lorvotec.card.realm.Word;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

/**
 * Reads a lexicon key by key. The back end sends its category as an id, its parents as an array
 * of ids and its words as an array of texts; each becomes an object holding just that id or text.
 * An absent key leaves its field unset.
 */
public class LexiconDeserializer implements JsonDeserializer<Lexicon> {
    /**
     * json must be a JSON object; getAsJsonObject throws for an array or a primitive, so a whole
     * response array has to be split into elements before reaching here.
     */
    @Override
    public Lexicon deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Lexicon lexicon = new Lexicon();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            switch (entry.getKey()) {
                case Constants.ID:
                    lexicon.setId(context.<String>deserialize(value, String.class));
                    break;
                case Constants.NAME:
                    lexicon.setName(context.<String>deserialize(value, String.class));
                    break;
                case Constants.CREATED:
                    lexicon.setCreated(context.<Date>deserialize(value, Date.class));
                    break;
                case Constants.UPDATED:
                    lexicon.setUpdated(context.<Date>deserialize(value, Date.class));
                    break;
                case Constants.LEVEL:
                    // int.class selects Gson's integer handling, so a fractional or out-of-range
                    // number makes the context throw instead of being rounded.
                    lexicon.setLevel(context.<Integer>deserialize(value, int.class));
                    break;
                case Constants.INDEX:
                    lexicon.setIndex(context.<Integer>deserialize(value, int.class));
                    break;
                case Constants.STATUS:
                    lexicon.setStatus(context.<String>deserialize(value, String.class));
                    break;
                case Constants.COVER:
                    // Cover and Age have no deserializer of their own here, so the context fills
                    // them field by field, for example {"min":5,"max":7} gives an Age with min 5
                    // and max 7.
                    lexicon.setCover(context.<Cover>deserialize(value, Cover.class));
                    break;
                case Constants.AGE:
                    lexicon.setAge(context.<Age>deserialize(value, Age.class));
                    break;
                case Constants.TYPE:
                    lexicon.setType(context.<String>deserialize(value, String.class));
                    break;
                case Constants.PHRASE:
                    lexicon.setPhrase(context.<String>deserialize(value, String.class));
                    break;
                case Constants.SOURCE:
                    lexicon.setSource(context.<String>deserialize(value, String.class));
                    break;
                case Constants.CATEGORY:
                    // The value is the category's id alone, for example "category-food"; the new
                    // Category holds only that id, and its name, index and cover stay unset.
                    Category category = new Category();
                    category.setId(context.<String>deserialize(value, String.class));
                    lexicon.setCategory(category);
                    break;
                case Constants.PARENT:
                    // For example ["lexicon-fruit"] gives a one-element array whose Lexicon has
                    // only its id set. An empty JSON array gives an empty parent array, while an
                    // absent key leaves parent null.
                    String[] parentIds = context.deserialize(value, String[].class);
                    Lexicon[] parents = new Lexicon[parentIds.length];
                    for (int i = 0; i < parentIds.length; i++) {
                        parents[i] = new Lexicon();
                        parents[i].setId(parentIds[i]);
                    }
                    lexicon.setParent(parents);
                    break;
                case Constants.WORDS:
                    // Each text becomes its own unmanaged Word with only text set, so the same
                    // text listed twice gives two Word objects in the list.
                    RealmList<Word> words = new RealmList<>();
                    for (String text : context.<String[]>deserialize(value, String[].class)) {
                        Word word = new Word();
                        word.setText(text);
                        words.add(word);
                    }
                    lexicon.setWords(words);
                    break;
                default:
                    break;
            }
        }
        return lexicon;
    }
}
