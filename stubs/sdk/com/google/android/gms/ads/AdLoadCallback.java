// Stand-in for the Google Mobile Ads SDK (ad network service; not served, can't run here).
// Every load answers NO FILL (code 3), as the ad service does when it has no ad to give.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
