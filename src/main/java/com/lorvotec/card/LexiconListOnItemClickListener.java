/*
 * Opens the next screen for a tapped lexicon row. Lexicons with children open another
 * LexiconListActivity listing them, and the others open MainActivity. Both intents carry the
 * lexicon's id as ID and LEXICON as TYPE, which LexiconListActivity reads to pick its parent.
 * Header rows are ignored.
 */
package com.lorvotec.card;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvotec.card.realm.Lexicon;

public class LexiconListOnItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SectionListItem<Lexicon> item = (SectionListItem)adapterView.getAdapter().getItem(position);

        // ITEM marks a lexicon entry, as opposed to a section header
        if (item.getType() == SectionListItem.ITEM) {
            Lexicon lexicon = item.getObject();
            Class clazz;
            if (lexicon.getChildren().size() > 0) {
                clazz = LexiconListActivity.class;
            } else {
                clazz = MainActivity.class;
            }

            adapterView.getContext().startActivity(new Intent(adapterView.getContext(), clazz)
                    .putExtra(Constants.ID, lexicon.getId())
                    .putExtra(Constants.TYPE, Constants.LEXICON));
        }
    }
}
