/*
 * Stand-in for Google's ads library, which no registry here serves. No network and no ad: loadAd
 * readies an ad at once, and show() shows nothing and reports onAdClosed() to the listener, so that
 * the action waiting behind the ad runs.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    /**
     * The context is unused in this stub.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Reports onAdClosed even if nothing was loaded, while the real show then does nothing.
     */
    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
