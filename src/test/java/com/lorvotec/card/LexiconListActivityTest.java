/*
 * Opens the lexicon list screen after a full launch has filled the store, and checks its title and
 * rows for its two ways of choosing what to list: a lexicon id with the LEXICON type, and a
 * category id ending with no type.
 */
package com.lorvotec.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorvotec.card.realm.Lexicon;

import io.realm.Realm;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class LexiconListActivityTest {

    @Test
    public void lexiconTypeListsItsChildrenByIndexAndTheUpArrowClosesIt() throws Exception {
        Screens.launch();

        // Rows read title|age: berry shows 5-7岁 from its age range 5 to 7, while apple, which has
        // no age, shows a single space.
        Activity list = open(new Intent().putExtra(Constants.ID, "lexicon-fruit").putExtra(Constants.TYPE, Constants.LEXICON));

        assertEquals("水果", list.getTitle().toString());
        assertEquals(Arrays.asList("浆果|5-7岁", "苹果| "), Screens.rows(list));
        // android.R.id.home is the action bar's up arrow, which is expected to close the screen.
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
    }

    @Test
    public void categoryIdSuffixWithoutTypeListsTheCategorysNormalLexicons() throws Exception {
        Screens.launch();
        Realm realm = ((CardApplication) RuntimeEnvironment.getApplication()).getRealm();
        // Marking the zoo lexicon as draft inside a transaction leaves only the farm lexicon
        // expected in the animal list.
        realm.executeTransaction(r -> r.where(Lexicon.class).equalTo(Constants.ID, "lexicon-zoo").findFirst().setStatus("draft"));

        // The extra is "animal", not "category-animal"; the screen is expected to find the
        // category by that ending.
        Activity list = open(new Intent().putExtra(Constants.ID, "animal"));

        assertEquals("动物", list.getTitle().toString());
        assertEquals(Arrays.asList("农场动物|3-6岁"), Screens.rows(list));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Screens.open(intent.setClassName(RuntimeEnvironment.getApplication(), LexiconListActivity.class.getName()));
    }
}
