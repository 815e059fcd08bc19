// Stand-in for the Facebook SDK (analytics/sign-in service; not served, can't run here): nothing
// is sent to Facebook.
package com.facebook.internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

/** The SDK's utilities (obfuscated t_2). */
public final class t_2 {
    private static boolean dataProcessingRestricted;

    private t_2() {
    }

    /** Whether data processing is restricted: not unless set. */
    public static boolean s() {
        return dataProcessingRestricted;
    }

    /** The strings of [array] as a set. */
    public static HashSet<String> d(JSONArray array) throws JSONException {
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) set.add(array.getString(i));
        return set;
    }

    /** The strings of [array] as a list, in order. */
    public static List<String> e(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getString(i));
        return list;
    }
}
