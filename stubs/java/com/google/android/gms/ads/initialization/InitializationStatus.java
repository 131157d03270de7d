// Stand-in for the Google Mobile Ads SDK: the start-up status, which carries nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
