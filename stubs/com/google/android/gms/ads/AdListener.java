/*
 * Stand-in for Google's ads library (see InterstitialAd): the listener that the screens extend.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
