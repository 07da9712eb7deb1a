/*
 * Checks two services the application object gives: the word service reading back-end JSON through
 * the app's Gson, and speech through text-to-speech. Both tests share the one Robolectric
 * application instance.
 */
package com.lorvotec.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.lorvotec.card.realm.Lexicon;
import com.lorvotec.card.realm.Sentence;
import com.lorvotec.card.service.WordService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import backend.WordServer;

@RunWith(RobolectricTestRunner.class)
public class CardApplicationTest {

    private final CardApplication application = (CardApplication) RuntimeEnvironment.getApplication();

    @Test
    public void backEndJsonIsReadThroughTheAppsGson() throws Exception {
        // The server must be running before the first call, or listLexicon has nothing to answer
        // it.
        WordServer.start();
        WordService service = application.getWordService();

        Lexicon apple = null;
        Lexicon berry = null;
        // toBlocking().single() waits for the one response and throws if the observable emits none
        // or more than one.
        for (Lexicon lexicon : service.listLexicon().toBlocking().single().getData()) {
            if ("lexicon-apple".equals(lexicon.getId())) {
                apple = lexicon;
            } else if ("lexicon-berry".equals(lexicon.getId())) {
                berry = lexicon;
            }
        }
        // If either id is missing from the response, apple or berry stays null and these lines
        // fail with a NullPointerException instead of an assertion message.
        assertEquals("苹果", apple.getName());
        assertEquals("category-food", apple.getCategory().getId());
        assertEquals("lexicon-fruit", apple.getParent()[0].getId());
        assertEquals("apple", apple.getWords().get(0).getText());
        // apple is expected to come without age or cover keys, so those setters are never called
        // and both fields stay null.
        assertNull(apple.getAge());
        assertNull(apple.getCover());
        assertEquals(5, berry.getAge().getMin());
        assertEquals(7, berry.getAge().getMax());
        assertEquals("covers/story.png", berry.getCover().getPath());

        // A null mark asks for every sentence, as the service's contract states.
        Sentence sentence = service.listSentence(null).toBlocking().single().getData()[0];
        List<Object> words = new ArrayList<>();
        // Sentence and RealmString have no getters, so the words list and each value are read by
        // reflection.
        for (Object word : (List<?>) field(sentence, "words")) {
            words.add(field(word, "value"));
        }
        assertEquals(Arrays.asList("the", "cat", "sleeps"), words);
    }

    @Test
    public void speakQueuesTheTextOnTextToSpeech() {
        application.speak("apple");

        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("apple", tts.getLastSpokenText());
        // QUEUE_ADD appends the text after anything already queued instead of cutting it off.
        assertEquals(TextToSpeech.QUEUE_ADD, tts.getQueueMode());
    }

    /**
     * getDeclaredField looks only at the object's own class, so an inherited field gives
     * NoSuchFieldException.
     */
    private static Object field(Object object, String name) throws ReflectiveOperationException {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }
}
