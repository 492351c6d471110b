/*
 * Stand-in for Google Maps for Android (com.google.android.gms:play-services-maps), class model.BitmapDescriptorFactory.
 * Why a stand-in: the real map needs Google Play services, a Maps API key and map tiles from the
 * network, none of which exist on this machine (JVM + Robolectric). The map here is a plain
 * FrameLayout: it remembers the camera position and the markers added, lists each marker as a
 * tappable text (its title), and answers camera moves with an idle callback.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
