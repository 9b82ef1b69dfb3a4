/*
 * Robolectric test that looks up Apple and Sun from the main screen and opens the history list. It
 * checks that both words are listed in the order they were looked up. It then taps the first row
 * and checks that Meaning shows Apple and its meanings again.
 */
package com.dalvolin.engmarhin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void lookupsAreListedAndATapReopensTheMeaning() throws Exception {
        MainActivity main = MainActivityTest.startMain();
        MeaningTest.open(MainActivityTest.openFirst(main, "ap"));
        MeaningTest.open(MainActivityTest.openFirst(main, "su"));

        main.findViewById(R.id.his).performClick();
        // Robolectric only records started intents, so the history button's intent is built into
        // an activity here by hand.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = history.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Apple", ((ListModel) list.getAdapter().getItem(0)).getEnglish());
        assertEquals("Sun", ((ListModel) list.getAdapter().getItem(1)).getEnglish());

        // Calls the item click listener for position 0 without a row view, as the listener uses
        // only the position.
        list.performItemClick(null, 0, 0);
        Intent again = shadowOf(history).getNextStartedActivity();
        MeaningTest.assertShows(MeaningTest.open(again), "Apple", Set.of("सेब"), Set.of("सफरचंद"));
    }
}
