// Stand-in for the Facebook SDK (analytics/sign-in service; not served, can't run here): the
// settings the SDK fetches for an app, with the two fields the app's filters read.
package com.facebook.internal;

import org.json.JSONArray;

public final class FetchedAppSettings {
    /** The restrictive data setting: a JSON object of event names and their deprecated params. */
    public String l;
    /** The sensitive params rules. */
    public JSONArray r;
}
