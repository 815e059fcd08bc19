// Stand-in for Google Analytics' install-campaign receiver (play-services-analytics, not served; an
// analytics service): the referrer it is handed is not recorded anywhere here.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
