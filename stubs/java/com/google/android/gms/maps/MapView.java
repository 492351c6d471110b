/*
 * Stand-in for Google Maps for Android (com.google.android.gms:play-services-maps), class MapView.
 * Why a stand-in: the real map needs Google Play services, a Maps API key and map tiles from the
 * network, none of which exist on this machine (JVM + Robolectric). The map here is a plain
 * FrameLayout: it remembers the camera position and the markers added, lists each marker as a
 * tappable text (its title), and answers camera moves with an idle callback.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Hands the map over on the main looper, as the real view does once the map is loaded. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (map == null) map = new GoogleMap(MapView.this);
                callback.onMapReady(map);
            }
        });
    }
}
