// Stands in for SmartLocation: e.a(ctx).a().a().a() asks LocationManager whether GPS or network is on.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.LocationManager;

public final class e {
    private final LocationManager manager;

    e(Context c) { manager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE); }

    public static Builder a(Context c) { return new Builder(c); }

    public State a() { return new State(); }

    public static final class Builder {
        private final Context context;

        Builder(Context c) { context = c; }

        public e a() { return new e(context); }
    }

    public final class State {
        public boolean a() {
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
    }
}
