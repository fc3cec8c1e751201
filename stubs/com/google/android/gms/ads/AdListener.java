/*
 * Stand-in for the ad SDK's AdListener (stubs/): the ad service is not rebuilt here. Every
 * callback is empty; the app overrides the ones it needs.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
