/*
 * Runs the launcher's sync against the back end and checks what ends up in Realm and in the "sync"
 * preference, and that the main screen then opens in each case. The tests cover a first full sync,
 * an incremental one from a stored mark, a pause and resume while syncing, and a back end that
 * cannot be reached. The fields read the shared application's Realm and preferences, so each test
 * sees the store exactly as its launch left it.
 */
package com.lorvotec.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lorvotec.card.realm.Category;
import com.lorvotec.card.realm.Lexicon;
import com.lorvotec.card.realm.Sentence;
import com.lorvotec.card.realm.Word;

import io.realm.Realm;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WordServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private final CardApplication application = (CardApplication) RuntimeEnvironment.getApplication();
    private final Realm realm = application.getRealm();
    /**
     * The sync mark is kept under the key "sync" in these private "setting" preferences.
     */
    private final SharedPreferences setting = application.getSharedPreferences("setting", Context.MODE_PRIVATE);

    @Test
    public void launcherSyncsTheBackEndIntoTheStoreAndOpensTheMainScreen() throws Exception {
        Activity welcome = Screens.launch();

        // Only top-level lexicons hang on a category, in the order asserted; fruit's children are
        // reached through fruit, not the category.
        assertEquals(Arrays.asList("lexicon-farm", "lexicon-zoo"), ids(category("category-animal").getLexicons()));
        assertEquals(Arrays.asList("lexicon-fruit"), ids(category("category-food").getLexicons()));
        assertEquals(Arrays.asList("lexicon-apple", "lexicon-berry"), ids(lexicon("lexicon-fruit").getChildren()));
        // Five lexicons are stored: farm, zoo, fruit, apple and berry, while the draft lexicon is
        // expected to be left out.
        assertEquals(5, realm.where(Lexicon.class).findAll().size());
        assertNull(lexicon("lexicon-draft"));
        Lexicon farm = lexicon("lexicon-farm");
        assertEquals(2, farm.getWords().size());
        assertSame(realm.where(Word.class).equalTo("text", "cat").findFirst(), farm.getWords().get(0));
        assertSame(realm.where(Word.class).equalTo("text", "dog").findFirst(), farm.getWords().get(1));
        assertSame(realm.where(Word.class).equalTo("text", "lion").findFirst(), lexicon("lexicon-zoo").getWords().get(0));
        assertEquals(2, realm.where(Sentence.class).findAll().size());

        // The new mark is expected as year-month-day, then hour and minute after a T, ending in Z.
        assertTrue(setting.getString("sync", "").matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\dZ"));
        assertMainScreenOpened(welcome);
    }

    @Test
    public void secondSyncSendsTheStoredMarkAndGetsOnlyWhatChangedSince() throws Exception {
        // A mark stored before launch makes the sync ask only for words and sentences changed
        // since then.
        setting.edit().putString("sync", "2026-06-01T00:00Z").commit();

        Screens.launch();

        List<String> words = new ArrayList<>();
        for (Word word : realm.where(Word.class).findAll()) {
            words.add(word.getText());
        }
        // With the mark only apple and strawberry come back, so the farm lexicon's cat and dog
        // match no stored Word and it ends with no words.
        assertEquals(Arrays.asList("apple", "strawberry"), words);
        assertEquals(1, realm.where(Sentence.class).findAll().size());
        assertEquals(0, lexicon("lexicon-farm").getWords().size());
        // A successful sync replaces the stored mark with a new one.
        assertNotEquals("2026-06-01T00:00Z", setting.getString("sync", null));
    }

    @Test
    public void pauseAndResumeDuringTheSyncStartsNoSecondSync() throws Exception {
        WordServer.start();
        // setup().pause().resume() puts the welcome screen through a pause and a resume before the
        // looper runs; the test expects this not to start a second sync.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().pause().resume().get();

        Screens.idleUntil(welcome::isFinishing, 20_000);
        assertMainScreenOpened(welcome);
        // Waits up to two seconds for another started activity; none is expected, so the wait runs
        // out and the next line sees null.
        Screens.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null, 2_000);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void unreachableBackEndStoresNothingAndStillOpensTheMainScreen() throws Exception {
        WordServer.start();
        // Requests reach the back end through http.proxyPort here; pointing it at a port with
        // nothing listening makes every request fail to connect.
        String port = System.getProperty("http.proxyPort");
        // Port 0 picks a free port, and closing the socket at once leaves that port with nothing
        // listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            Activity welcome = Screens.launch();

            assertEquals(0, realm.where(Category.class).findAll().size());
            assertEquals(0, realm.where(Lexicon.class).findAll().size());
            // A failed sync stores no mark, so the next launch again asks for everything.
            assertNull(setting.getString("sync", null));
            assertMainScreenOpened(welcome);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call on the same screen
     * sees the next start, if any.
     */
    private void assertMainScreenOpened(Activity welcome) {
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    private Category category(String id) {
        return realm.where(Category.class).equalTo(Constants.ID, id).findFirst();
    }

    private Lexicon lexicon(String id) {
        return realm.where(Lexicon.class).equalTo(Constants.ID, id).findFirst();
    }

    private static List<String> ids(List<Lexicon> lexicons) {
        List<String> ids = new ArrayList<>();
        for (Lexicon lexicon : lexicons) {
            ids.add(lexicon.getId());
        }
        return ids;
    }
}
