/*
 * Lists the lexicons under one parent, chosen by the intent's TYPE and ID extras: when TYPE is
 * LEXICON the parent is a lexicon and its children are shown, otherwise a category and its
 * lexicons. Items come from the shared Realm in CardApplication, pass through LexiconListAdapter's
 * sorter and mapper, and are shown by that adapter. Taps go to LexiconListOnItemClickListener,
 * which reopens this screen for lexicons that have children. onResume and onPause pair the
 * analytics page start and end calls.
 */
package com.lorvotec.card;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.lorvotec.card.realm.Category;
import com.lorvotec.card.realm.Lexicon;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class LexiconListActivity extends AppCompatActivity {

    private Realm realm;
    private ListView listView;
    private CardApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records an app start with the push agent each time this screen is created.
        PushAgent.getInstance(this).onAppStart();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_lexicon_list);

        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new LexiconListOnItemClickListener());

        application = (CardApplication) getApplication();
        realm = application.getRealm();
        RealmList<Lexicon> lexicons;
        if (Constants.LEXICON.equals(getIntent().getStringExtra(Constants.TYPE))) {
            // The ID extra must match a lexicon; otherwise findFirst returns null and the next
            // line throws.
            Lexicon lexicon = realm.where(Lexicon.class).equalTo(Constants.ID, getIntent().getStringExtra(Constants.ID)).findFirst();
            setTitle(lexicon.getName());
            lexicons = lexicon.getChildren();
        } else {
            // endsWith matches any category whose id ends with the extra, so with "7" both "7" and
            // "17" qualify and findFirst takes the first.
            Category category = realm.where(Category.class).endsWith(Constants.ID, getIntent().getStringExtra(Constants.ID)).findFirst();
            setTitle(category.getName());
            lexicons = category.getLexicons();
        }

        // Sorting by index happens before filtering. Only lexicons with NORMAL status are kept,
        // and each becomes an ITEM with no section. With no scheduler set, the chain runs
        // synchronously here.
        Observable.from(lexicons)
                .sorted(LexiconListAdapter.SORTER)
                .filter(new Func1<Lexicon, Boolean>() {
                    @Override
                    public Boolean call(Lexicon lexicon) {
                        return Constants.NORMAL.equals(lexicon.getStatus());
                    }
                })
                .map(LexiconListAdapter.LEXICON_2_SECTION_LIST_ITEM)
                .toList()
                .subscribe(new Action1<List<SectionListItem<Lexicon>>>() {
                    @Override
                    public void call(List<SectionListItem<Lexicon>> sectionListItems) {
                        listView.setAdapter(new LexiconListAdapter(application, LexiconListActivity.this, sectionListItems));
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()){
            // The Up arrow just finishes, returning to whatever screen started this one.
            case android.R.id.home:
                finish();
                result = true;

                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page view named by the class name, pairing the onPageStart call in onResume.
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }
}
