// Stands in for GoogleMap: keeps camera, type and listeners; draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1, MAP_TYPE_TERRAIN = 3, MAP_TYPE_HYBRID = 4;

    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnMapClickListener { void onMapClick(LatLng p); }
    public interface OnMapLongClickListener { void onMapLongClick(LatLng p); }

    private final UiSettings ui = new UiSettings();
    private OnCameraIdleListener idle;
    private OnMapClickListener click;
    private OnMapLongClickListener longClick;
    private boolean myLocation;
    private int mapType = MAP_TYPE_NORMAL;
    private LatLng target;

    // each kind keeps the last listener set; nothing to load, so loaded fires at once
    public void setOnCameraIdleListener(OnCameraIdleListener l) { idle = l; }
    public void setOnMapLoadedCallback(OnMapLoadedCallback l) { l.onMapLoaded(); }
    public void setOnMapClickListener(OnMapClickListener l) { click = l; }
    public void setOnMapLongClickListener(OnMapLongClickListener l) { longClick = l; }

    public void setMyLocationEnabled(boolean enabled) { myLocation = enabled; }
    public boolean isMyLocationEnabled() { return myLocation; }
    public void setMapType(int type) { mapType = type; }
    public int getMapType() { return mapType; }
    public LatLng getCameraTarget() { return target; }
    public UiSettings getUiSettings() { return ui; }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        // Here idle fires synchronously inside moveCamera; the real map reports idle later, after
        // the camera stops moving.
        if (idle != null) idle.onCameraIdle();
    }

    public Marker addMarker(MarkerOptions options) { return new Marker(options.getPosition()); }

    /**
     * click and longClick have no counterpart on the real GoogleMap; they let tests fire the
     * registered listeners.
     */
    public void click(LatLng p) { if (click != null) click.onMapClick(p); }
    public void longClick(LatLng p) { if (longClick != null) longClick.onMapLongClick(p); }
}
