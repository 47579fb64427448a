/*
 * Checks the launcher against the database shipped with the app, so the names, counts and texts
 * below are that file's contents. Each test runs on a fresh install, so a like or unlike in one
 * test does not carry into another.
 */
package com.drarofen.statussuvicharshayari.ui.category;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.drarofen.statussuvicharshayari.R;
import com.drarofen.statussuvicharshayari.database.DatabaseHelper;
import com.drarofen.statussuvicharshayari.ui.statuslist.StatusListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.drarofen.statussuvicharshayari.Screens.open;
import static com.drarofen.statussuvicharshayari.Screens.row;
import static com.drarofen.statussuvicharshayari.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher and the lists that it opens, read from the shipped database.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Test
    public void launcherListsTheCategoriesOfEveryKey() {
        CategoryActivity launcher = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        ListView list = (ListView) launcher.findViewById(R.id.list);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i));
        }
        assertEquals("Favourite", rows.get(0));
        // Eng, Hindi and bangali categories, 18 in all in the shipped file
        assertTrue(rows.containsAll(List.of("Attitude", "Pyaar", "Bondhu")));
        // 19 rows: the Favourite row plus 18 categories.
        assertEquals(19, rows.size());
    }

    @Test
    public void tapOpensTheStatusesOfTheCategory() {
        StatusListActivity list = open(StatusListActivity.class, "Pyaar", false);
        assertEquals("Pyaar", list.getSupportActionBar().getTitle());
        RecyclerView recyclerView = (RecyclerView) list.findViewById(R.id.my_recycler_view_status);
        assertEquals(3, recyclerView.getAdapter().getItemCount());
        // Pyaar has 3 statuses, and row 0 shows the first of them.
        assertEquals("Dil ki baat dil hi jaane.", text(row(list, 0)));

        // The toolbar's up arrow has id home, and StatusListActivity answers it by finishing.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }

    @Test
    public void favouritesListShowsEveryTableAndUnlikeDropsTheRow() {
        StatusListActivity list = open(StatusListActivity.class, "Favourite", false);
        assertEquals("Favourite", list.getSupportActionBar().getTitle());
        RecyclerView recyclerView = (RecyclerView) list.findViewById(R.id.my_recycler_view_status);
        // The favourites list gathers liked statuses from every status table; here there are two,
        // one Eng and one Hindi.
        assertEquals(2, recyclerView.getAdapter().getItemCount());
        List<String> texts = List.of(text(row(list, 0)), text(row(list, 1)));
        assertTrue(texts.containsAll(List.of("Walk alone, walk tall.", "Tere bina sab adhoora.")));

        // Row order is not checked, so the Hindi row is found by its text before its heart is
        // tapped.
        int hindi = texts.indexOf("Tere bina sab adhoora.");
        row(list, hindi).findViewById(R.id.favorite).performClick();
        // Unliking in the favourites list removes the row at once and writes isLiked 0 back to the
        // Hindi status table, category 2.
        assertEquals(1, recyclerView.getAdapter().getItemCount());
        assertEquals("Walk alone, walk tall.", text(row(list, 0)));
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(0, db.getStatus(DatabaseHelper.TB_HINDI_STATUS, 2).stream()
                .filter(s -> s.getIsLiked() == 1).count());
    }
}
