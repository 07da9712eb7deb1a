/*
 * Shows a splash screen while categories, lexicons, sentences and words are pulled from
 * WordService and stored in Realm, then opens MainActivity. onResume pairs a three-second delay
 * with update(), which reads the last sync mark, fires four requests, saves sentences and words,
 * rebinds each lexicon's words to stored Word rows and links lexicons under their category or
 * parent lexicons. The resulting Data reaches the subscriber, whose onNext saves categories and
 * lexicons and stores start under "sync". The next run passes that mark to listSentence and
 * listWord.
 */
package com.lorvotec.card;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ProgressBar;

import com.lorvotec.card.realm.Lexicon;
import com.lorvotec.card.realm.Word;
import com.lorvotec.card.service.WordService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelcomeActivity extends AppCompatActivity {

    CardApplication application;
    ProgressBar progressBar;
    /**
     * Assigned inside update(), so onNext depends on update() having run first; it always has,
     * because update() is called while onResume builds the zip.
     */
    SharedPreferences preferences;
    /**
     * UTC time taken when update() builds the requests; written as "sync" only after onNext has
     * saved the data.
     */
    String start;
    /**
     * Kept so onResume can tell whether a sync is still running.
     */
    Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(R.layout.activity_welcome);

        progressBar = findViewById(R.id.progressBar);
        application = (CardApplication) getApplication();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the welcome screen syncs.
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.e("Pause", getLocalClassName());
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Resume", getLocalClassName());
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);

        // A sync that is still running after a pause goes on; a new one starts only once it ended.
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }
        // Shows the welcome screen for at least 3 seconds while syncing.
        subscription = Observable.zip(
                Observable.fromCallable(() -> {
                    Log.e("Wait", "start");
                    Thread.sleep(3000);
                    Log.e("Wait", "3s");
                    return null;
                }),
                update(),
                (o, data) -> data)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data>() {
                    @Override
                    public void onCompleted() {
                        // Also reached when update() completes empty after a failed request, so
                        // MainActivity opens with no new data and the sync mark unchanged.
                        progressBar.setProgress(100);
                        WelcomeActivity.this.startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        WelcomeActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The screen stays here with back ignored; since the subscription has now
                        // ended, a later onResume starts a fresh sync.
                        Log.e("Network", e.getLocalizedMessage(), e);
                    }

                    @Override
                    public void onNext(Data data) {
                        application.getRealm().executeTransaction(transactionRealm -> {
                            transactionRealm.copyToRealmOrUpdate(data.getCategories());
                            transactionRealm.copyToRealmOrUpdate(data.getLexicons());
                        });
                        // Written after the transaction, so if the transaction throws, the old
                        // mark stays and the next run requests from it again.
                        preferences.edit().putString("sync", start).commit();
                        Log.e("Sync Stop", new Date().toString());
                    }
                });

    }

    /**
     * Runs on the main thread at call time, setting preferences and start, while the returned
     * pipeline waits until it is subscribed.
     */
    private Observable<Data> update() {
        preferences = application.getSharedPreferences("setting", Activity.MODE_PRIVATE);
        Date date = new Date();
        TimeZone utc = TimeZone.getTimeZone("UTC");
        // Minute precision, seconds dropped: a time of 14:05:59 UTC formats with the suffix
        // T14:05Z.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
        format.setTimeZone(utc);
        start = format.format(date);
        // Null on the first run, so the sentence and word requests get no mark.
        String sync = preferences.getString("sync", null);
        Realm realm = application.getRealm();

        WordService service = application.getWordService();
        Log.e("Http Request Start", new Date().toString());
        // All four requests must succeed before zip emits; HttpResponse takes lexicons before
        // categories. Any error becomes an empty stream, so flatMap never runs and nothing is
        // saved.
        return Observable.zip(
                service.listCategory().asObservable(),
                service.listLexicon().asObservable(),
                service.listSentence(sync).asObservable(),
                service.listWord(sync).asObservable(),
                (c, l, s, w) -> new HttpResponse(l.getData(), c.getData(), s.getData(), w.getData()))
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(r -> {
                    // Runs on the main thread because of observeOn, where progressBar and the
                    // application's Realm are touched.
                    Log.e("Http Request Stop", new Date().toString());
                    progressBar.setProgress(25);
                    // Sentences and words are stored first so the word lookups below find them by
                    // text.
                    realm.executeTransaction(transactionRealm -> {
                        transactionRealm.copyToRealmOrUpdate(Arrays.asList(r.getSentences()));
                        transactionRealm.copyToRealmOrUpdate(Arrays.asList(r.getWords()));
                    });
                    progressBar.setProgress(50);
                    Log.e("Save Sentence Word Stop", new Date().toString());
                    // Joins a map of response categories by id with a map of stored lexicons by id
                    // once both are complete.
                    return Observable.zip(
                            Observable.from(r.getCategories())
                                    .toMap(category -> category.getId()),
                            Observable.from(r.getLexicons())
                                    .filter(lexicon -> "normal".equals(lexicon.getStatus()))
                                    .map(lexicon -> {
                                        // Only lexicons with status "normal" reach here; their
                                        // incoming words are swapped for stored Word rows matched
                                        // on text, so a text not yet in Realm drops out of the
                                        // list.
                                        if (lexicon.getWords() != null && lexicon.getWords().size() > 0) {
                                            RealmQuery<Word> query = realm.where(Word.class);
                                            if (lexicon.getWords().size() > 1) {
                                                for (Word word : lexicon.getWords()) {
                                                    query.or().equalTo("text", word.getText());
                                                }
                                            } else {
                                                query.equalTo("text", lexicon.getWords().get(0).getText());
                                            }
                                            RealmList<Word> words = new RealmList<>();
                                            words.addAll(query.findAll());
                                            lexicon.setWords(words);
                                        }
                                        return lexicon;
                                    })
                                    .toList()
                                    .map(lexicons -> {
                                        final List<Lexicon> data = new ArrayList<Lexicon>(lexicons.size());
                                        // copyToRealmOrUpdate returns managed copies; keeping
                                        // those lets the linking step below change stored rows
                                        // rather than the response objects.
                                        realm.executeTransaction(transactionRealm -> data.addAll(transactionRealm.copyToRealmOrUpdate(lexicons)));
                                        return data;
                                    })
                                    .flatMap(lexicons -> Observable.from(lexicons))
                                    .toMap(lexicon -> lexicon.getId()),
                            (categoryMap, lexiconMap) -> {
                                // Walks every response lexicon, including those filtered out,
                                // which have no stored copy and are skipped.
                                realm.executeTransaction(transactionRealm -> {
                                    for (Lexicon lexicon : r.getLexicons()) {
                                        Lexicon save = lexiconMap.get(lexicon.getId());
                                        if (save != null) {
                                            // A lexicon with no parents goes into its category's
                                            // list; otherwise it becomes a child of each parent
                                            // that was stored, and a parent absent from the map
                                            // gets no link.
                                            if (lexicon.getParent() == null || lexicon.getParent().length == 0) {
                                                categoryMap.get(lexicon.getCategory().getId()).getLexicons().add(save);
                                            } else {
                                                for (Lexicon parent : lexicon.getParent()) {
                                                    if (lexiconMap.containsKey(parent.getId())) {
                                                        lexiconMap.get(parent.getId()).getChildren().add(save);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                                // Carries the response categories with their appended lexicons and
                                // the managed lexicons; onNext copies both into Realm.
                                return new Data(categoryMap.values(), lexiconMap.values());
                            });
                });
    }
}
