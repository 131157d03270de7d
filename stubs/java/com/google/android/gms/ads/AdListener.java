// Stand-in for the Google Mobile Ads SDK: ad event callbacks (never fired, as no ad loads).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
