/*
 * Test helper that replays what a user does. It builds the launcher, taps or long-presses a named
 * row, captures the intent that fires and starts the target screen with it, so each screen gets
 * exactly the extras the launcher sends. The other helpers read RecyclerView rows, texts, drawable
 * ids and popup entries. row idles the main looper before it reads and pick idles after it clicks,
 * so posted work has run.
 */
package com.drarofen.statussuvicharshayari;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarofen.statussuvicharshayari.ui.category.CategoryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: opens screens as a user does from the launcher, and reads what they show.
 */
public final class Screens {

    /**
     * Taps (or long-presses) the launcher row of that name and returns the intent it starts.
     */
    public static Intent fromLauncher(String name, boolean longPress) {
        // Each test is a new install with new folders, but FileProvider keeps the folders of the
        // first one in a static cache.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // A new launcher on each call, so its list shows the database as the test has left it.
        CategoryActivity launcher = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        ListView list = (ListView) launcher.findViewById(R.id.list);
        int position = 0;
        // Finds the first row whose text equals name. A name not in the list runs past the end,
        // and getItem throws.
        while (!name.equals(list.getAdapter().getItem(position))) {
            position++;
        }
        if (longPress) {
            // Calls the long-click listener directly with a null view; CategoryActivity's listener
            // uses only the position.
            list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        } else {
            list.performItemClick(null, position, position);
        }
        // Null when the press started nothing, as for a long press on Favourite.
        return shadowOf(launcher).getNextStartedActivity();
    }

    public static <T extends android.app.Activity> T open(Class<T> screen, String name, boolean longPress) {
        return Robolectric.buildActivity(screen, fromLauncher(name, longPress)).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row of that position in a status list, as shown now.
     */
    public static View row(android.app.Activity list, int position) {
        idle();
        RecyclerView recyclerView = (RecyclerView) list.findViewById(R.id.my_recycler_view_status);
        // findViewHolderForAdapterPosition is null until the position has a bound view holder. For
        // a row that is not laid out, this line throws NullPointerException.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent) {
        return ((TextView) parent.findViewById(R.id.textViewName_status)).getText().toString();
    }

    /**
     * The drawable resource shown by the image view of that id.
     */
    public static int icon(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Picks the entry of that title in the share popup that is showing.
     */
    public static void pick(String title) {
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListAdapter adapter = menu.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each entry gets a newly built view from the popup's adapter, not the view on screen,
            // and its click handlers are what the test fires.
            View item = adapter.getView(i, null, menu);
            if (title.equals(((TextView) item.findViewById(R.id.tvMenuName)).getText().toString())) {
                item.findViewById(R.id.linearLayout).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no popup entry " + title);
    }
}
