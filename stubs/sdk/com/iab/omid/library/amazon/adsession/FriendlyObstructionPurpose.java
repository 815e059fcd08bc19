// Stand-in for the IAB Open Measurement SDK as bundled with Amazon APS (ad measurement; not served,
// can't run here): nothing is measured.
package com.iab.omid.library.amazon.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
