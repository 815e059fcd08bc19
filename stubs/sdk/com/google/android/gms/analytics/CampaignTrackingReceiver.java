// Stand-in for Google Analytics' install-campaign receiver (play-services-analytics; an analytics
// service that can't run here): takes the INSTALL_REFERRER intent and records nothing.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
