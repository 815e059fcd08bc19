// Stand-in for the InMobi SDK's unified id service (ad network; not served, can't run here): no id is
// fetched.
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
