// Stands in for GoogleMap: keeps camera, type and listeners; draws nothing.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.d;

public class c_2 {
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnMapClickListener { void onMapClick(LatLng p); }
    public interface OnMapLongClickListener { void onMapLongClick(LatLng p); }

    public final Delegate a = new Delegate();
    private final i ui = new i();
    private OnCameraIdleListener idle;
    private OnMapClickListener click;
    private OnMapLongClickListener longClick;
    private boolean myLocation;
    private int mapType = 1;
    private LatLng target;

    // listener setters; each kind keeps the last one set; nothing to load, so loaded fires at once
    public final class Delegate {
        public void a(n l) throws RemoteException { idle = l.a; }
        public void a(o l) throws RemoteException { l.a.onMapLoaded(); }
        public void a(p l) throws RemoteException { click = l.a; }
        public void a(q l) throws RemoteException { longClick = l.a; }
    }

    // getMapAsync: the map arrives on a later turn of the main loop, as from the real service
    public void a(e callback) { new Handler(Looper.getMainLooper()).post(() -> callback.a(this)); }

    public void a(boolean enabled) { myLocation = enabled; }
    public boolean a() { return myLocation; }
    public void a(int type) { mapType = type; }
    public int getMapType() { return mapType; }
    public LatLng getCameraTarget() { return target; }
    public i b() { return ui; }

    // moveCamera
    public void a(a update) {
        target = update.a;
        if (idle != null) idle.onCameraIdle();
    }

    // addMarker
    public com.google.android.gms.maps.model.c_2 a(d options) {
        return new com.google.android.gms.maps.model.c_2(options.getPosition());
    }

    public void click(LatLng p) { if (click != null) click.onMapClick(p); }
    public void longClick(LatLng p) { if (longClick != null) longClick.onMapLongClick(p); }
}
