/*
 * Main screen: onCreate puts a grid as the header of a list, and each onResume reads the
 * categories, sorted by index, from the application's Realm and refills both views. The grid shows
 * one cell per category with its name and cover image, and a tap opens LexiconListActivity. The
 * list shows the lexicons of every category, sorted and wrapped as section rows, with one section
 * row in front. Page analytics start in onResume and end in onPause.
 */
package com.lorvotec.card;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotec.card.realm.Category;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.realm.Realm;
import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class MainActivity extends AppCompatActivity {

    private Realm realm;

    private GridView gridView;

    private ListView listView;

    private CardApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushAgent.getInstance(this).onAppStart();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_lexicon_list);
        // The grid is built in code and added as the list's header below, so it scrolls with the
        // lexicons; its adapter is set only in onResume.
        gridView = new GridView(this);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The grid has its own adapter, so position indexes categories directly; the category
            // id goes to LexiconListActivity as the "id" extra.
            Category item = (Category) parent.getAdapter().getItem(position);
            parent.getContext().startActivity(new Intent(parent.getContext(), LexiconListActivity.class).putExtra("id", item.getId()));
        });
        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new LexiconListOnItemClickListener());
        // The header is added here, before onResume first calls setAdapter on the list, the order
        // older ListView versions require.
        listView.addHeaderView(gridView);

        application = (CardApplication) getApplication();
        // onResume always runs after onCreate, so the shared Realm is set before it is queried.
        realm = application.getRealm();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getLocalClassName());
        MobclickAgent.onResume(this);
        // The Realm observable emits the results and emits again when they change, and each
        // emission rebuilds both adapters.
        realm.where(Category.class).findAllSorted("index").asObservable().subscribe(
                categories -> {
                    // 头部
                    gridView.setNumColumns(categories.size());
                    gridView.setAdapter(new RealmBaseAdapter<Category>(this, categories) {
                        @Override
                        public View getView(int i, View convertView, ViewGroup parent) {
                            View view = inflater.inflate(R.layout.lexicon_main_header_item, null);
                            ((TextView)view.findViewById(R.id.textView)).setText(getItem(i).getName());
                            // The cover URL is the cover's path appended to the application's
                            // domain URI.
                            application.getPicasso().load(Uri.withAppendedPath(application.getDomain(), getItem(i).getCover().getPath())).into(((ImageView)view.findViewById(R.id.imageView)));
                            return view;
                        }
                    });
                    // 列表
                    Observable.from(categories)
                            .flatMap(category -> Observable.from(category.getLexicons()))
                            .sorted(LexiconListAdapter.SORTER)
                            .map(LexiconListAdapter.LEXICON_2_SECTION_LIST_ITEM)
                            .toList()
                            .map(sectionListItems -> {
                                // The "所有词库" header is added only when there is at least one
                                // lexicon, so no categories or lexicons gives an empty list. It is
                                // a SECTION, with a null object.
                                if (sectionListItems.size() > 0) {
                                    sectionListItems.add(0, new SectionListItem<>(null, new HashMap<String, String>(){{put("name", "所有词库");}}, SectionListItem.SECTION));
                                }
                                return sectionListItems;
                            })
                            .subscribe(sectionListItems -> listView.setAdapter(new LexiconListAdapter(application, this, sectionListItems)));
                }
        );
    }
}
