/*
 * Drives both search screens against the catalog server's movie and series lists: SearchActivity
 * with its on-screen keyboard and paged results, and SearchActivityVertical with a text box. The
 * tests read and set activity fields directly (keyboardList, resultsAdapter, maxResults, allItems)
 * and check item counts after each input. A click on a result is checked through the next Intent
 * the activity started, or through the JSON that the vertical screen leaves in WatchProgressUtils.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Both search screens over the movie and series catalogs of the catalog server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** Clicks the on-screen keys of SearchActivity's keyboard. */
    private static void type(SearchActivity a, String... keys) {
        // Only the keyboard's laid-out children are searched, so every key must be on screen, and
        // a label must equal the key text exactly, for example "<<". The last matching child wins.
        RecyclerView keyboard = a.keyboardList;
        for (String key : keys) {
            View found = null;
            for (int i = 0; i < keyboard.getChildCount(); i++) {
                View child = keyboard.getChildAt(i);
                TextView label = child.findViewById(R.id.titleTextViewKey);
                if (key.equals(label.getText().toString())) found = child;
            }
            found.performClick();
        }
    }

    private static View result(RecyclerView list, int position) {
        // Positions off screen have no view holder, so the list scrolls there first and then waits
        // for layout.
        list.scrollToPosition(position);
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void keyboardSearchFiltersPagesAndOpensResults() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = a.resultsList;
        // 16 movies and 5 series: 20 shown and the "MAS" card.
        TestSupport.waitUntil(() -> a.resultsAdapter.getItemCount() == 21);
        assertEquals(21, a.allItems.size());
        // From none shown, "MAS" shows twenty and itself again.
        a.maxResults = a.resultsAdapter.visibleLimit = 0;
        a.resultsAdapter.notifyDataSetChanged();
        ((View) result(results, 0).findViewById(R.id.item_more_label).getParent()).performClick();
        // One "MAS" click goes from 0 shown to 20 results, and the card appears again at position
        // 20, making 21 items.
        TextView more = result(results, 20).findViewById(R.id.item_more_label);
        assertEquals("MAS", more.getText().toString());
        ((View) more.getParent()).performClick();
        // All 21 results now show, the last one in place of "MAS".
        assertEquals(21, a.resultsAdapter.getItemCount());
        // View type 0 at position 20 is a plain result, not the "MAS" card.
        assertEquals(0, a.resultsAdapter.getItemViewType(20));

        // Four key presses narrow the list to 2 results, and the title shows "Buscar: " followed
        // by the typed text.
        type(a, "T", "R", "E", "N");
        assertEquals("Buscar: TREN", a.titleText.getText().toString());
        assertEquals(2, a.resultsAdapter.getItemCount());
        result(results, 0).performClick();
        Intent movie = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(MiniPlayerMovies.class.getName(), movie.getComponent().getClassName());
        assertEquals("El Último Tren", movie.getStringExtra("movieTitle"));
        assertTrue(movie.getStringExtra("movieUrl").endsWith("/el-ultimo-tren/stream.m3u8"));

        // Four "<<" presses erase the four letters, and this screen then shows no results.
        type(a, "<<", "<<", "<<", "<<");
        assertEquals(0, a.resultsAdapter.getItemCount());
        type(a, "H", "A", "C", "I");
        assertEquals(1, a.resultsAdapter.getItemCount());
        result(results, 0).performClick();
        Intent series = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(MiniPlayerSeries.class.getName(), series.getComponent().getClassName());
        assertTrue(series.getStringExtra("seriesJson").contains("La Hacienda"));
    }

    @Test
    public void textSearchFiltersAndOpensMoviesAndSeries() {
        SearchActivityVertical a = Robolectric.buildActivity(SearchActivityVertical.class).setup().get();
        // All 21 items load, yet the list stays empty until text is entered.
        TestSupport.waitUntil(() -> a.allItems.size() == 21);
        assertEquals(0, a.resultsAdapter.getItemCount());
        a.searchBox.setText("cartas");
        assertEquals(1, a.resultsAdapter.getItemCount());
        result(a.resultsList, 0).performClick();
        assertEquals(MiniPlayerMoviesVertical.class.getName(),
                org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The vertical screen passes the chosen movie through WatchProgressUtils.movieJson rather
        // than an Intent extra.
        assertTrue(WatchProgressUtils.movieJson.contains("Cartas a Lucía"));

        a.searchBox.setText("frontera");
        assertEquals(1, a.resultsAdapter.getItemCount());
        result(a.resultsList, 0).performClick();
        assertEquals(MiniPlayerSeriesVertical.class.getName(),
                org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(WatchProgressUtils.seriesJson.contains("Frontera Norte"));
        // Clearing the text empties the results again.
        a.searchBox.setText("");
        assertEquals(0, a.resultsAdapter.getItemCount());
    }
}
