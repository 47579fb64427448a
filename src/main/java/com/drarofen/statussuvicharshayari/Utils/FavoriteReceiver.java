/*
 * Receives broadcasts, but its onReceive body is empty, so every intent delivered to it is
 * ignored.
 */
package com.drarofen.statussuvicharshayari.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FavoriteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
