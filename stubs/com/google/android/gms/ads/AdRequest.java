/*
 * Stand-in for Google's ads library (see InterstitialAd): the request that loadAd takes.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
