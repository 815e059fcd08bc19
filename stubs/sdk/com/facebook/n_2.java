// Stand-in for the Facebook SDK (analytics/sign-in service; not served, can't run here): nothing
// is sent to Facebook.
package com.facebook;

import android.os.AsyncTask;
import java.util.Collections;
import java.util.List;

/** Runs a batch of graph requests in the background (obfuscated n_2): nothing is sent here. */
public class n_2 extends AsyncTask<Void, Void, List<Object>> {
    public final o_2 batch;

    public n_2(o_2 batch) {
        this.batch = batch;
    }

    @Override
    protected List<Object> doInBackground(Void... params) {
        return Collections.emptyList();
    }
}
