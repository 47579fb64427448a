/*
 * Exercises each row button of StatusListActivity on the Attitude category from the shipped
 * database, opened by a launcher tap so the list gets the launcher's extras. Results are read back
 * from where they land: toasts, drawable ids on the row, the database, the clipboard, the app's
 * external pictures folder and the intents the activity starts. A test that needs the storage
 * permission or the WhatsApp package adds it through Robolectric's shadows.
 */
package com.drarofen.statussuvicharshayari.ui.statuslist;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.drarofen.statussuvicharshayari.R;
import com.drarofen.statussuvicharshayari.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static com.drarofen.statussuvicharshayari.Screens.icon;
import static com.drarofen.statussuvicharshayari.Screens.open;
import static com.drarofen.statussuvicharshayari.Screens.pick;
import static com.drarofen.statussuvicharshayari.Screens.row;
import static com.drarofen.statussuvicharshayari.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favourite, copy, save, share, WhatsApp, colour and the ads on a row of a category's list as the
 * launcher opens it ("Attitude", Eng).
 */
@RunWith(RobolectricTestRunner.class)
public class StatusListActivityTest {

    private Application app;
    private StatusListActivity list;

    @Before
    public void openAttitude() {
        app = RuntimeEnvironment.getApplication();
        list = open(StatusListActivity.class, "Attitude", false);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void favouriteIsWrittenToTheKeysTableAndFlipsTheIcon() {
        View row = row(list, 0);
        // Row 0 is the first status of Eng category 1, which starts unliked in the shipped file.
        assertEquals(R.drawable.icon_unfavourit, icon(row, R.id.favorite));
        row.findViewById(R.id.favorite).performClick();
        assertEquals(app.getString(R.string.msg_like), toast());
        // The row is read again after the tap, once pending updates have run.
        assertEquals(R.drawable.icon_favourit, icon(row(list, 0), R.id.favorite));
        assertEquals(1, new DatabaseHelper(app).getStatus(DatabaseHelper.TB_ENGLISH_STATUS, 1).get(0).getIsLiked());

        // opened again, the row is still liked; un-liking clears the flag
        StatusListActivity again = open(StatusListActivity.class, "Attitude", false);
        // A fresh list reads the flag from the database, so the liked icon shows the like was
        // stored and not only drawn.
        assertEquals(R.drawable.icon_favourit, icon(row(again, 0), R.id.favorite));
        row(again, 0).findViewById(R.id.favorite).performClick();
        assertEquals(app.getString(R.string.msg_un_like), toast());
        assertEquals(R.drawable.icon_unfavourit, icon(row(again, 0), R.id.favorite));
        assertEquals(0, new DatabaseHelper(app).getStatus(DatabaseHelper.TB_ENGLISH_STATUS, 1).get(0).getIsLiked());
    }

    @Test
    public void copyPutsTheRowOnTheClipboardAndTapRecolours() {
        View row = row(list, 1);
        row.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds exactly the text the row displays.
        assertEquals(text(row), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.msg_copy), toast());

        // A tap on linear_status2 gives it a colour from R.array.array_color; only membership in
        // that array is checked.
        row.findViewById(R.id.linear_status2).performClick();
        int colour = ((ColorDrawable) row(list, 1).findViewById(R.id.linear_status2).getBackground()).getColor();
        assertTrue(Arrays.stream(app.getResources().getIntArray(R.array.array_color))
                .anyMatch(c -> c == colour));
    }

    @Test
    public void saveAsksForThePermissionThenWritesOnePng() {
        File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        row(list, 0).findViewById(R.id.save).performClick();
        // Without WRITE_EXTERNAL_STORAGE the first tap only requests it, and the pictures folder
        // stays empty.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, pictures.list().length);

        // Once the permission is granted, the second tap writes one PNG and swaps the save icon to
        // ic_right.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(list, 0).findViewById(R.id.save).performClick();
        assertEquals(app.getString(R.string.msg_save), toast());
        assertEquals(R.drawable.ic_right, icon(row(list, 0), R.id.save));
        assertEquals(1, pictures.list().length);
        assertTrue(pictures.listFiles()[0].getName().endsWith(".png"));

        row(list, 0).findViewById(R.id.save).performClick();
        // A row already saved is not written again; only the already-saved toast appears.
        assertEquals(app.getString(R.string.msg_already_save), toast());
        assertEquals(1, pictures.list().length);
    }

    @Test
    public void shareOffersTextAndImageChoosers() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View row = row(list, 2);
        row.findViewById(R.id.share).performClick();
        pick("Text");
        // The started intent is the chooser, and the ACTION_SEND inside it is read from
        // EXTRA_INTENT.
        Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text(row), send.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.share).performClick();
        pick("Image");
        send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image travels as a content Uri whose authority is packageName + ".fileprovider", the
        // authority Utils.getLocalBitmapUri uses.
        assertEquals(app.getPackageName() + ".fileprovider", image.getAuthority());
    }

    @Test
    public void whatsAppSendsOnlyWhenInstalled() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View row = row(list, 0);
        row.findViewById(R.id.whatsapp).performClick();
        pick("Text");
        assertEquals(app.getString(R.string.whatsAppNotInstalled), toast());
        // At first the package is not installed, so the toast appears and nothing is started.
        assertNull(shadowOf(list).getNextStartedActivity());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering a PackageInfo with the shadow package manager is enough for
        // appInstalledOrNot, which only looks the package up by name.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        row.findViewById(R.id.whatsapp).performClick();
        pick("Text");
        // With the package installed, the text goes straight to it with no chooser around it, so
        // the package and the text are read from the started intent itself.
        Intent sent = shadowOf(list).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(text(row), sent.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.whatsapp).performClick();
        pick("Image");
        sent = shadowOf(list).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        // The image choice likewise targets the package and carries a PNG.
        assertEquals("image/png", sent.getType());
    }
}
