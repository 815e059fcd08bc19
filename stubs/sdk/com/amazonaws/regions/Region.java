// Stand-in for the AWS Mobile SDK's Region.
package com.amazonaws.regions;

public final class Region {
    final Regions regions;

    private Region(Regions regions) {
        this.regions = regions;
    }

    public static Region getRegion(Regions regions) {
        return new Region(regions);
    }
}
