/*
 * Drives the main screen after a launch: its header grid of categories, its list of every lexicon
 * under one section row, clicks that open other screens, the placeholder for a missing cover, and
 * a store with no categories.
 */
package com.lorvotec.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsCategoriesThenAllLexiconsByIndexAndOpensALexiconsChildren() throws Exception {
        Activity main = Screens.open(shadowOf(Screens.launch()).getNextStartedActivity());

        // Names follow the categories' index order.
        assertEquals(Arrays.asList("食物", "动物"), Screens.grid(main));
        // rows skips the grid header, so the section row comes first, then lexicons from all
        // categories in one sorted list; fruit, which has children, shows " > " where others show
        // an age.
        assertEquals(Arrays.asList("所有词库", "动物园| ", "水果| > ", "农场动物|3-6岁"), Screens.rows(main));

        ListView listView = main.findViewById(R.id.listView);
        // Position 3 counts the grid header as 0 and the section row as 1, so it is the fruit row.
        listView.performItemClick(null, 3, 3);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LexiconListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("lexicon-fruit", opened.getStringExtra(Constants.ID));
        assertEquals(Constants.LEXICON, opened.getStringExtra(Constants.TYPE));

        // Position 2 is the zoo row, which has no children; clicking it is expected to start
        // MainActivity instead of a list screen.
        listView.performItemClick(null, 2, 2);
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lexiconRowWithoutCoverShowsThePlaceholderImage() throws Exception {
        Activity main = Screens.open(shadowOf(Screens.launch()).getNextStartedActivity());
        ListView listView = main.findViewById(R.id.listView);

        // Adapter position 2 is the zoo row, which has no cover, so its image is expected to come
        // from R.mipmap.abc.
        ImageView image = listView.getAdapter().getView(2, null, listView).findViewById(R.id.imageView);
        assertEquals(R.mipmap.abc, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyStoreGivesAnEmptyListWithoutSectionRow() {
        // No launch and no sync run here, so the store holds no categories and the list is
        // expected to be empty, without the section row.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(Collections.emptyList(), Screens.rows(main));
    }
}
