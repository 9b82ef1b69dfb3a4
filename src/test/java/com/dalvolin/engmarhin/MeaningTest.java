/*
 * Robolectric tests of the Meaning screen. The helpers build it from an intent and compare its
 * English header with its two lists, Hindi in listview and Marathi in list1, against expected
 * sets. The tests cover a word opened from search, repeated meanings, enabling the speech button
 * and shutting the speech engine down. Some tests set ListModel's static fields directly and open
 * Meaning with an empty intent.
 */
package com.dalvolin.engmarhin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MeaningTest {

    /** The texts of a ListView's rows, as its adapter shows them. */
    static List<String> rows(Meaning meaning, int listId) {
        ListView list = meaning.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView gets a null convertView, so each row is inflated fresh, and each row must be
            // a TextView for the cast to work.
            texts.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return texts;
    }

    static Meaning open(Intent intent) {
        return Robolectric.buildActivity(Meaning.class, intent).setup().get();
    }

    static void assertShows(Meaning meaning, String english, Set<String> hindi, Set<String> marathi) {
        assertEquals(english, ((TextView) meaning.findViewById(R.id.hi)).getText().toString());
        List<String> hindiRows = rows(meaning, R.id.listview);
        List<String> marathiRows = rows(meaning, R.id.list1);
        // Checking the size and then the set means the rows hold no duplicates, while their order
        // is free. For example, "पानी,जल,पानी" must give exactly the two rows पानी and जल.
        assertEquals(hindi.size(), hindiRows.size());
        assertEquals(hindi, Set.copyOf(hindiRows));
        assertEquals(marathi.size(), marathiRows.size());
        assertEquals(marathi, Set.copyOf(marathiRows));
    }

    @Test
    public void tappedWordShowsItsHindiAndMarathiMeanings() throws Exception {
        MainActivity main = MainActivityTest.startMain();
        Meaning meaning = open(MainActivityTest.openFirst(main, "bo"));
        assertShows(meaning, "Book", Set.of("किताब", "पुस्तक"), Set.of("पुस्तक", "ग्रंथ"));
    }

    @Test
    public void repeatedMeaningIsShownOnce() {
        ListModel.meanEnglish = "Water";
        ListModel.meanHindi = "पानी,जल,पानी";
        ListModel.meanMarathi = "पाणी,पाणी";
        assertShows(open(new Intent()), "Water", Set.of("पानी", "जल"), Set.of("पाणी"));
    }

    @Test
    public void soundButtonSpeaksTheWordOnceUsEnglishIsUsable() throws Exception {
        MainActivity main = MainActivityTest.startMain();
        Meaning meaning = open(MainActivityTest.openFirst(main, "tr"));
        TextView sound = meaning.findViewById(R.id.pronoun);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The speech button stays disabled until the engine reports onInit.
        assertFalse(sound.isEnabled());
        // US English is registered before onInit is called, so the language check passes.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(sound.isEnabled());
        sound.performClick();
        assertEquals("Tree", tts.getLastSpokenText());
    }

    @Test
    public void soundButtonStaysDisabledWithoutUsEnglishOrAnEngine() throws Exception {
        MainActivity main = MainActivityTest.startMain();
        Meaning meaning = open(MainActivityTest.openFirst(main, "tr"));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // A successful init without US English leaves the button disabled. The ERROR call below
        // shows that US English alone is not enough without a working engine.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertFalse(meaning.findViewById(R.id.pronoun).isEnabled());
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        tts.getOnInitListener().onInit(TextToSpeech.ERROR);
        assertFalse(meaning.findViewById(R.id.pronoun).isEnabled());
    }

    @Test
    public void leavingTheScreenShutsItsSpeechEngineDown() {
        ListModel.meanEnglish = "Water";
        ListModel.meanHindi = "पानी";
        ListModel.meanMarathi = "पाणी";
        ActivityController<Meaning> screen = Robolectric.buildActivity(Meaning.class, new Intent()).setup();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertFalse(tts.isShutdown());
        // Runs the full teardown, and destroy is expected to shut the speech engine down.
        screen.pause().stop().destroy();
        assertTrue(tts.isShutdown());
    }
}
