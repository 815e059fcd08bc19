// Stand-in for the IAB Open Measurement SDK as bundled with Amazon APS (ad measurement; not served,
// can't run here): nothing is measured.
package com.iab.omid.library.amazon.adsession;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class AdSession {
    /** The views registered as friendly obstructions. */
    public final List<View> obstructions = new ArrayList<>();

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        obstructions.add(view);
    }
}
