/*
 * Static helpers that act on one status from either screen. They put its text on the clipboard,
 * send text or a PNG drawn from a view either through a chooser or straight to the WhatsApp
 * package, check packages and permissions, and set the exit animation. Text and image each have
 * one ACTION_SEND builder, so a shared send and a direct send differ only in wrapping the intent
 * in a chooser or setting a package. The image path draws the view, writes the PNG under the app's
 * external pictures folder and offers it as a content Uri that the receiver may read.
 */
package com.drarofen.statussuvicharshayari.Utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.drarofen.statussuvicharshayari.R;
import com.drarofen.statussuvicharshayari.model.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The status actions shared by the list and the pager: copy, share, send to WhatsApp, and the
 * status drawn as a PNG image.
 */
public class Utils {

    /**
     * The clip holds the name of list[position], which for a status is its text. A position
     * outside the list makes get throw IndexOutOfBoundsException.
     */
    public static void copy(ArrayList<DataModel> list, int position, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("status", list.get(position).getName()));
    }

    public static void share(String text, Context context) {
        context.startActivity(Intent.createChooser(textIntent(text), context.getString(R.string.share_via)));
    }

    public static void send(String text, Context context) {
        // Sets the package instead of wrapping the intent in a chooser, so only that package's
        // activities can take it. Unlike sendImageWhatsapp, it does not check here that the
        // package is installed.
        context.startActivity(textIntent(text).setPackage(Const.WhatsappPackageName));
    }

    private static Intent textIntent(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    public static boolean appInstalledOrNot(String packageName, Context context) {
        try {
            // The result depends only on whether the lookup succeeds, because an unknown package
            // throws NameNotFoundException; GET_ACTIVITIES only adds detail to the returned info.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Draws the view into a PNG file in the app's pictures folder and returns its content Uri, or
     * null when the file cannot be written.
     */
    public static Uri getLocalBitmapUri(View view, Context context) {
        // The size is the view's laid-out size, so the view must already be measured and laid out;
        // a width or height of 0 makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Each call makes a new file named from the current time in milliseconds, e.g.
        // status_12345.png at time 12345.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "status_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Try-with-resources closes the stream on success and on failure; PNG is lossless, so
            // the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The authority must match a FileProvider declared as packageName + ".fileprovider" whose
        // paths cover the pictures folder, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static void shareImage(Context context, View view) {
        // Each share draws and writes a fresh PNG, even for a status that was shared before.
        context.startActivity(Intent.createChooser(imageIntent(context, view), context.getString(R.string.share_via)));
    }

    public static void sendImageWhatsapp(Activity activity, View view) {
        if (appInstalledOrNot(Const.WhatsappPackageName, activity)) {
            activity.startActivity(imageIntent(activity, view).setPackage(Const.WhatsappPackageName));
        } else {
            Toast.makeText(activity, R.string.whatsAppNotInstalled, Toast.LENGTH_SHORT).show();
        }
    }

    private static Intent imageIntent(Context context, View view) {
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content Uri. When the
        // write fails, EXTRA_STREAM is null.
        return new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(view, context))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty list returns true, and the first permission that is not granted ends the loop
        // with false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void overridePendingTransitionExit(Activity activity) {
        // Android applies the pending transition only when it is called right after startActivity
        // or finish.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
