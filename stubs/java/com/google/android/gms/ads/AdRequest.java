// Stand-in for the Google Mobile Ads SDK: an ad request that carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
}
