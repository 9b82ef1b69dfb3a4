/*
 * Robolectric tests of the main screen. startMain starts it and waits for its background load,
 * search types into the box and reads back the filtered list, and openFirst taps the first result.
 * These three helpers are also used by HistoryActivityTest and MeaningTest. The tests check the
 * startup state, prefix search, the cancel and search-mode toggles, the back button, the rate
 * dialog and the privacy button.
 */
package com.dalvolin.engmarhin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the main screen as the launcher does and waits for loadData's thread. */
    static MainActivity startMain() throws InterruptedException {
        // setup runs create, start and resume, as a launch does.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls the private isDataLoadComplete flag every 10 ms for up to 10 seconds. After a
        // timeout it returns anyway, so the assertions that follow fail instead of the test
        // hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!(Boolean) ReflectionHelpers.getField(main, "isDataLoadComplete")
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return main;
    }

    /** Types text into the search box and returns the English words the list shows. */
    static List<String> search(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.box)).setText(text);
        // The tests read the filtered list right after setText, so they depend on the filter
        // running at once on the same thread.
        ListView list = main.findViewById(R.id.listview);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add(((ListModel) list.getAdapter().getItem(i)).getEnglish());
        }
        return words;
    }

    /** Types text, taps the first result and returns the intent that starts Meaning. */
    static Intent openFirst(MainActivity main, String text) {
        search(main, text);
        ((ListView) main.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        // getNextStartedActivity removes the intent from the recorded queue, so each call returns
        // the next one, or null if none is left.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startsWithItsLayoutBannerAndAllWords() throws Exception {
        MainActivity main = startMain();
        // The box must use a custom typeface, and labels a, b and c must share the same Typeface
        // object.
        Typeface font = ((TextView) main.findViewById(R.id.box)).getTypeface();
        assertNotEquals(Typeface.DEFAULT, font);
        for (int id : new int[]{R.id.a, R.id.b, R.id.c}) {
            assertSame(font, ((TextView) main.findViewById(id)).getTypeface());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.advt).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.listview).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.back).getVisibility());
        // Robolectric resets preferences between tests, so one start gives a count of exactly 1.
        assertEquals(1, main.getSharedPreferences("rate_this_app", Context.MODE_PRIVATE)
                .getInt("launch_count", 0));
        List<ListModel> words = ReflectionHelpers.getField(main, "listModels");
        // The test words asset holds ten words, and the tenth keeps its comma-separated meanings
        // unsplit in the model.
        assertEquals(10, words.size());
        assertEquals("Water", words.get(9).getEnglish());
        assertEquals("पानी,जल", words.get(9).getHindi());
        assertEquals("पाणी,जल", words.get(9).getMarathi());
    }

    @Test
    public void searchListsWordsByPrefixInAnyCase() throws Exception {
        MainActivity main = startMain();
        ListView list = main.findViewById(R.id.listview);
        View empty = main.findViewById(R.id.emptyElement);
        // Matching is by prefix: "ab" keeps the three words starting with Ab, and "AP" still finds
        // Apple.
        assertEquals(List.of("Abandon", "Able", "About"), search(main, "ab"));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(List.of("Apple"), search(main, "AP"));
        assertEquals(List.of(), search(main, "zz"));
        assertEquals(View.VISIBLE, empty.getVisibility());
        // A text longer than any word, such as "Abandoned", matches nothing, even though Abandon
        // is a prefix of it.
        assertEquals(List.of(), search(main, "Abandoned"));
        search(main, "");
        // Checked as not VISIBLE, so both GONE and INVISIBLE pass for an empty box.
        assertNotEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void cancelButtonClearsTheBoxAndHidesTheList() throws Exception {
        MainActivity main = startMain();
        search(main, "b");
        main.findViewById(R.id.searchBoxCancel).performClick();
        assertEquals("", ((EditText) main.findViewById(R.id.box)).getText().toString());
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.listview).getVisibility());
        // The cancel button hides itself as INVISIBLE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.searchBoxCancel).getVisibility());
    }

    @Test
    public void searchModeTurnsOnWithSearchOrTheBoxAndOffWithRel3() throws Exception {
        MainActivity main = startMain();
        EditText box = main.findViewById(R.id.box);
        int trans = main.getResources().getColor(R.color.trans);
        // Both the search icon and the box turn search mode on, and rel3 turns it off each time.
        // The second pass therefore also checks that turning it off restores every changed
        // property.
        for (int on : new int[]{R.id.search, R.id.box}) {
            main.findViewById(on).performClick();
            assertEquals(View.GONE, main.findViewById(R.id.search).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.back).getVisibility());
            assertTrue(box.isCursorVisible());
            assertEquals(trans, box.getCurrentHintTextColor());

            main.findViewById(R.id.rel3).performClick();
            assertEquals(View.VISIBLE, main.findViewById(R.id.search).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.back).getVisibility());
            assertFalse(box.isCursorVisible());
            assertEquals(Color.WHITE, box.getCurrentHintTextColor());
        }
    }

    @Test
    public void backStartsTheMainScreenAnew() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.search).performClick();
        main.findViewById(R.id.back).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Only the target class is compared, so any flags on the intent are not checked.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rateDialogOpensTheStorePageOrJustCloses() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.rat).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dialog closes through a message on the main looper, so the looper is idled before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel must start nothing, so the positive button's intent below is the first one
        // recorded.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.rat).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dalvolin.engmarhin", store.getDataString());
    }

    @Test
    public void privacyButtonOpensThePolicy() throws Exception {
        MainActivity main = startMain();
        // The button with id searchBoxCance2 opens the privacy policy.
        main.findViewById(R.id.searchBoxCance2).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        privatepolicy policy = Robolectric.buildActivity(privatepolicy.class, next).setup().get();
        String text = ((TextView) policy.findViewById(R.id.policy)).getText().toString();
        // Looks for fixed phrases in the policy text, so rewording the policy breaks this test.
        assertTrue(text.contains("advertising identifier"));
        assertTrue(text.contains("on your device"));
    }
}
