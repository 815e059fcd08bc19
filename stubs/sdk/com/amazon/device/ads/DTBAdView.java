// Stand-in for the Amazon Publisher Services (APS) ad SDK (ad network service; not served, can't
// run here): every bid request answers NO FILL.
package com.amazon.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class DTBAdView extends FrameLayout {
    private Object mraidListenerAdapter;
    private Object mraidHandler;
    private String html;

    public DTBAdView(Context context) {
        super(context);
    }

    public String getBidId() {
        return "";
    }

    public void setMraidListenerAdapter(Object adapter) {
        mraidListenerAdapter = adapter;
    }

    public Object getMraidListenerAdapter() {
        return mraidListenerAdapter;
    }

    public void setMraidHandler(Object handler) {
        mraidHandler = handler;
    }

    /** Prepares the view for markup. */
    public void e() {
    }

    /** Loads the creative markup. */
    public void d(String adHtml) {
        html = adHtml;
    }

    public void destroy() {
    }
}
