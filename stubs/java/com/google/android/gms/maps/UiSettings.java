/*
 * Stand-in for Google Maps for Android (com.google.android.gms:play-services-maps), class UiSettings.
 * Why a stand-in: the real map needs Google Play services, a Maps API key and map tiles from the
 * network, none of which exist on this machine (JVM + Robolectric). The map here is a plain
 * FrameLayout: it remembers the camera position and the markers added, lists each marker as a
 * tappable text (its title), and answers camera moves with an idle callback.
 */
package com.google.android.gms.maps;

/** The map's UI switches; the plain map draws no controls, so they are only remembered. */
public final class UiSettings {
    private boolean zoomControlsEnabled;
    private boolean mapToolbarEnabled = true;
    private boolean compassEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }
}
