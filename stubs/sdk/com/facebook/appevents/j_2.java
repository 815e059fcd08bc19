// Stand-in for the Facebook SDK's app-events logger implementation (obfuscated j_2): keeps the
// names of logged events and purchases in memory.
package com.facebook.appevents;

import android.os.Bundle;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class j_2 {
    /** Log tag of the logger. */
    public static final String c_3 = "AppEventsLoggerImpl";

    public final List<String> logged = new ArrayList<>();

    public void e(String eventName, Double valueToSum, Bundle parameters, boolean isImplicitlyLogged, Object sessionId) {
        logged.add(eventName);
    }

    public void f(BigDecimal purchaseAmount, Currency currency, Bundle parameters, boolean isImplicitlyLogged) {
        logged.add("fb_mobile_purchase");
    }

    /** The logger's static side (obfuscated a_2). */
    public static final class a_2 {
        private static h.b flushBehavior = h.b.AUTO;

        /** The flush behaviour: AUTO unless set. */
        public static h.b b() {
            return flushBehavior;
        }
    }
}
