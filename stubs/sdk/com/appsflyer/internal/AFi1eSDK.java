// Stand-in for the AppsFlyer SDK's internals (attribution service; not served, can't run here):
// nothing is sent, so each deferred step has nothing to do.
package com.appsflyer.internal;

public class AFi1eSDK {
}
