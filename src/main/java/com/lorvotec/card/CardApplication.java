/*
 * Sets up shared services once when the app process starts: push registration, the default Realm
 * database, a Gson-backed Retrofit client for the word API, and a US-English text-to-speech
 * engine. Activities reach them through this object: getRealm returns the one Realm opened here,
 * getWordService the Retrofit proxy, and speak queues text on the shared engine. getCurrent and
 * setCurrent hold one shared string.
 */
package com.lorvotec.card;

import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.lorvotec.card.gson.LexiconDeserializer;
import com.lorvotec.card.realm.Lexicon;
import com.lorvotec.card.realm.RealmString;
import com.lorvotec.card.service.WordService;
import com.lorvotec.commons.Application;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.io.IOException;
import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CardApplication extends Application {
    private WordService wordService;

    /**
     * Base address for both the Retrofit API and the cover image URLs built by LexiconListAdapter,
     * so changing it moves both.
     */
    private Uri domain = Uri.parse("http://word.example");

    public WordService getWordService() {
        return wordService;
    }

    public Uri getDomain() {
        return domain;
    }

    private TextToSpeech tts;

    private String current;

    @Override
    public void onCreate() {
        super.onCreate();

        // Registration results only reach the log; the device token given to onSuccess is not
        // kept.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(false);
        mPushAgent.register(new IUmengRegisterCallback(){

            @Override
            public void onSuccess(String deviceToken) {

                Log.e("PUSH", "Device registered");
            }

            @Override
            public void onFailure(String s, String s1) {

                Log.e("PUSH", s);
            }
        });

        // Realm.init must run before the configuration is built and before any instance is opened.
        Realm.init(this);
        RealmConfiguration realmConfig = new RealmConfiguration.Builder().schemaVersion(0).build();
        Realm.setDefaultConfiguration(realmConfig);

        // A single instance opened on the main thread and handed out by getRealm; a Realm instance
        // is confined to the thread that opened it, so callers must stay on that thread.
        realm = Realm.getDefaultInstance();

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only fields marked with @Expose are mapped, except for types taken over by the adapters
        // registered below.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.registerTypeAdapter(new TypeToken<RealmList<RealmString>>(){}.getType(),new TypeAdapter<RealmList<RealmString>>() {
            @Override
            public void write(JsonWriter jsonWriter, RealmList<RealmString> realmStrings) throws IOException {
            }

            // Turns a JSON array of strings into RealmString wrappers, one per element, so
            // ["a","b"] yields two entries; a value that is not an array makes beginArray throw.
            @Override
            public RealmList<RealmString> read(JsonReader jsonReader) throws IOException {

                RealmList<RealmString> result = new RealmList<>();

                jsonReader.beginArray();
                while(jsonReader.hasNext()) {
                    result.add(new RealmString(jsonReader.nextString()));
                }
                jsonReader.endArray();

                return result;
            }
        });
        gsonBuilder.registerTypeAdapter(Lexicon.class, new LexiconDeserializer());

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(domain.toString())
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        wordService = retrofit.create(WordService.class);

        // The listener reads the tts field, so it relies on the constructor having returned and
        // assigned it before onInit fires.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener(){
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.US);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.v("TTS", "Language is not available");
                    }
                }
            }
        });
    }

    public void speak(String text) {

        // QUEUE_ADD appends after anything still being spoken instead of cutting it off.
        tts.speak(text, TextToSpeech.QUEUE_ADD, null);
    }

    private Realm realm;

    public Realm getRealm() {

        return realm;
    }

    public String getCurrent() {

        return current;
    }

    public void setCurrent(String current) {

        this.current = current;
    }
}
