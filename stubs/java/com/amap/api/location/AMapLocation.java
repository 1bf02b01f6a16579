// Replacement for the AMap location SDK's AMapLocation (not served): an Android fix plus its city.
// Only fixes are reported here, so the error code is always 0 (located).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String city;

    AMapLocation(Location location, String city) {
        super(location);
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public int getErrorCode() {
        return 0;
    }
}
