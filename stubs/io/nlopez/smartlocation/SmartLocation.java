// Stands in for SmartLocation: location().state() asks LocationManager whether GPS or network is on.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.LocationManager;

public final class SmartLocation {
    private final LocationManager manager;

    private SmartLocation(Context c) { manager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE); }

    public static SmartLocation with(Context c) { return new SmartLocation(c); }

    /**
     * Returns this same object, whereas the library's location() and state() return separate
     * control and state objects.
     */
    public SmartLocation location() { return this; }

    public SmartLocation state() { return this; }

    public boolean locationServicesEnabled() {
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
