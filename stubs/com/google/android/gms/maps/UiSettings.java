// Stands in for the map's UiSettings.
package com.google.android.gms.maps;

import android.os.RemoteException;

public final class UiSettings {
    public final Delegate a = new Delegate();
    public boolean myLocationButtonEnabled, zoomControlsEnabled;

    public final class Delegate {
        public void b() throws RemoteException { myLocationButtonEnabled = true; }
        public void D_() throws RemoteException { zoomControlsEnabled = true; }
    }
}
