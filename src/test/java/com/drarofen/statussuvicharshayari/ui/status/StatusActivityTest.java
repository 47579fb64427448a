/*
 * Drives StatusActivity as the launcher's long press on Attitude opens it, so the pager holds the
 * three Eng statuses of that category. After each tap, click waits for the page scroll to finish
 * and draws one frame. shownPage picks the visible page by scroll offset, because the ViewPager
 * also keeps neighbouring pages as children. The tests cover the 1-based counter, paging,
 * recolouring, a favourite stored and seen by an open list, the fallback when "TYPE" is missing,
 * and copy, save, share and WhatsApp on the page shown.
 */
package com.drarofen.statussuvicharshayari.ui.status;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.drarofen.statussuvicharshayari.R;
import com.drarofen.statussuvicharshayari.database.DatabaseHelper;
import com.drarofen.statussuvicharshayari.ui.statuslist.StatusListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import static com.drarofen.statussuvicharshayari.Screens.fromLauncher;
import static com.drarofen.statussuvicharshayari.Screens.icon;
import static com.drarofen.statussuvicharshayari.Screens.open;
import static com.drarofen.statussuvicharshayari.Screens.pick;
import static com.drarofen.statussuvicharshayari.Screens.row;
import static com.drarofen.statussuvicharshayari.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paging, the favourite broadcast and the pager's own actions, in StatusActivity as a long press
 * on "Attitude" (Eng) opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {

    private Application app;
    private StatusActivity pager;

    @Before
    public void openAttitude() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts on the first of the three pages.
        pager = open(StatusActivity.class, "Attitude", true);
    }

    private void click(int id) {
        pager.findViewById(id).performClick();
        // the page scroll runs to its end, then a frame is drawn as the screen would
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = pager.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private String counter() {
        return ((TextView) pager.findViewById(R.id.currentPosition)).getText().toString();
    }

    private View shownPage() {
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.viewpager);
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            // The page whose left edge equals the pager's horizontal scroll offset fills the
            // screen; the other children are cached pages to either side.
            if (page.getLeft() == viewPager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void pagesWithTheCounter() {
        assertEquals("Attitude", pager.getSupportActionBar().getTitle());
        // The counter is 1-based: page index 0 of 3 shows "1 of 3".
        assertEquals("1 of 3", counter());
        assertEquals("I am my own kind of strong.", text(shownPage()));
        click(R.id.next);
        assertEquals("2 of 3", counter());
        assertEquals("Silence is my loudest answer.", text(shownPage()));
        // Tapping a page sets its background to a colour from R.array.array_color; only membership
        // in that array is checked.
        shownPage().performClick();
        int colour = ((ColorDrawable) shownPage().getBackground()).getColor();
        assertTrue(Arrays.stream(app.getResources().getIntArray(R.array.array_color)).anyMatch(c -> c == colour));
        click(R.id.previous);
        assertEquals("1 of 3", counter());
    }

    @Test
    public void favouriteIsWrittenAndReachesTheOpenList() {
        // The list is opened first so that it is alive when the pager reports the change. A new
        // pager replaces the one from openAttitude, so the pager is started after the list.
        StatusListActivity list = open(StatusListActivity.class, "Attitude", false);
        pager = open(StatusActivity.class, "Attitude", true);
        click(R.id.favorite);
        assertEquals(R.drawable.icon_favourit, icon(pager.getWindow().getDecorView(), R.id.favorite));
        // The first status of Eng category 1 is the page shown, so its isLiked flag turns 1.
        assertEquals(1, new DatabaseHelper(app).getStatus(DatabaseHelper.TB_ENGLISH_STATUS, 1).get(0).getIsLiked());
        // Row 0 of the open list changes without being reopened, which shows the change reached
        // it.
        assertEquals(R.drawable.icon_favourit, icon(row(list, 0), R.id.favorite));

        click(R.id.favorite);
        assertEquals(R.drawable.icon_unfavourit, icon(pager.getWindow().getDecorView(), R.id.favorite));
        assertEquals(0, new DatabaseHelper(app).getStatus(DatabaseHelper.TB_ENGLISH_STATUS, 1).get(0).getIsLiked());
        assertEquals(R.drawable.icon_unfavourit, icon(row(list, 0), R.id.favorite));
    }

    @Test
    public void favouriteWithoutTheTypeExtraUsesTheEngTable() {
        Intent intent = fromLauncher("Attitude", true);
        // Removing TYPE before the activity is built tests the pager's default key.
        intent.removeExtra("TYPE");
        pager = Robolectric.buildActivity(StatusActivity.class, intent).setup().get();
        click(R.id.favorite);
        assertEquals(1, new DatabaseHelper(app).getStatus(DatabaseHelper.TB_ENGLISH_STATUS, 1).get(0).getIsLiked());
    }

    @Test
    public void copySaveShareAndWhatsAppActOnThePageShown() {
        // Moves to page 2 first, so copy has to act on the page shown and not the first one.
        click(R.id.next);
        click(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Silence is my loudest answer.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        click(R.id.save);
        // Without the permission, save only requests WRITE_EXTERNAL_STORAGE and writes no file.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(pager).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, pictures.list().length);
        // Cleared so that the next-started-activity reads below return only what share and
        // WhatsApp start.
        shadowOf(pager).clearNextStartedActivities();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.save);
        assertEquals(app.getString(R.string.msg_save), ShadowToast.getTextOfLatestToast());
        // Once saved, the save icon becomes ic_right. A second save only reports that the status
        // is already saved and leaves one file.
        assertEquals(R.drawable.ic_right, icon(pager.getWindow().getDecorView(), R.id.save));
        assertEquals(1, pictures.list().length);
        click(R.id.save);
        assertEquals(app.getString(R.string.msg_already_save), ShadowToast.getTextOfLatestToast());
        assertEquals(1, pictures.list().length);

        click(R.id.share);
        pick("Text");
        // The started intent is the chooser, and the ACTION_SEND it wraps sits under EXTRA_INTENT.
        Intent send = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Silence is my loudest answer.", send.getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.share);
        pick("Image");
        send = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());

        click(R.id.whatsapp);
        pick("Text");
        // No WhatsApp package is installed here, so both choices only show the toast.
        assertEquals(app.getString(R.string.whatsAppNotInstalled), ShadowToast.getTextOfLatestToast());
        click(R.id.whatsapp);
        pick("Image");
        assertEquals(app.getString(R.string.whatsAppNotInstalled), ShadowToast.getTextOfLatestToast());
        // Neither WhatsApp choice started anything.
        assertTrue(shadowOf(pager).getNextStartedActivity() == null);
    }
}
