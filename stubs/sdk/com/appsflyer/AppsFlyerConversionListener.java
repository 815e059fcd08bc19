// Stand-in for the AppsFlyer SDK (attribution and deep-link service; not served, can't run here):
// the listener of its attribution answers, which never come here.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
