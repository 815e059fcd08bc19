// Stand-in for the AWS Mobile SDK's Regions: the one region the app names.
package com.amazonaws.regions;

public enum Regions {
    AP_SOUTH_1
}
