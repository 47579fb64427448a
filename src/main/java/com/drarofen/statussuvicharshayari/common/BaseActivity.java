/*
 * Base class for the screens. onCreate creates one interstitial ad and starts loading it, and
 * showInterstitial shows it only once loading has finished. Subclasses must call super.onCreate so
 * that mInterstitialAd exists before loadAds or showInterstitial runs, and they call setUpToolBar
 * after setContentView.
 */
package com.drarofen.statussuvicharshayari.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.drarofen.statussuvicharshayari.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base of every screen: the toolbar as the action bar, and the interstitial ad that the actions
 * show before they run.
 */
public class BaseActivity extends AppCompatActivity {

    protected InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before loadAds, because loadAds uses it directly.
        mInterstitialAd = new InterstitialAd(this);
        loadAds();
    }

    /*
     * setUpToolBar makes the layout's toolbar the action bar, with the title and, if asked, the
     * up arrow.
     * */
    public void setUpToolBar(String title, boolean showUp) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setUpToolBar must run after setContentView, since the layout has to contain
        // R.id.toolbar. getSupportActionBar returns the bar only after setSupportActionBar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showUp);
    }

    public void loadAds() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /*
     * showInterstitial shows the ad only when one is loaded.
     * */
    public void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
