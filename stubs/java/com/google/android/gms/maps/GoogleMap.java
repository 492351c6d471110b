/*
 * Stand-in for Google Maps for Android (com.google.android.gms:play-services-maps), class GoogleMap.
 * Why a stand-in: the real map needs Google Play services, a Maps API key and map tiles from the
 * network, none of which exist on this machine (JVM + Robolectric). The map here is a plain
 * FrameLayout: it remembers the camera position and the markers added, lists each marker as a
 * tappable text (its title), and answers camera moves with an idle callback.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface InfoWindowAdapter {
        View getInfoContents(Marker marker);

        View getInfoWindow(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final MapView view;
    private final LinearLayout markerList;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private View infoWindow;

    GoogleMap(MapView view) {
        this.view = view;
        this.markerList = new LinearLayout(view.getContext());
        this.markerList.setOrientation(LinearLayout.VERTICAL);
        view.addView(markerList);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInfoWindow();
                if (mapClickListener != null) mapClickListener.onMapClick(cameraPosition.target);
            }
        });
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : cameraPosition.target;
        float zoom = update.zoom != null ? update.zoom : cameraPosition.zoom;
        cameraPosition = new CameraPosition(target, zoom, cameraPosition.tilt, cameraPosition.bearing);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
            }
        });
    }

    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final Marker addMarker(MarkerOptions options) {
        final TextView chip = new TextView(view.getContext());
        final Marker[] holder = new Marker[1];
        final Marker marker = new Marker(options, new Runnable() {
            @Override
            public void run() {
                markers.remove(holder[0]);
                markerList.removeView(chip);
            }
        });
        holder[0] = marker;
        chip.setText(options.getTitle() == null ? "" : options.getTitle());
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
                if (!consumed) showInfoWindow(marker);
            }
        });
        markers.add(marker);
        markerList.addView(chip);
        return marker;
    }

    public final void clear() {
        markers.clear();
        markerList.removeAllViews();
        hideInfoWindow();
    }

    public final boolean setMapStyle(MapStyleOptions style) {
        return true;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.cameraIdleListener = listener;
    }

    private void showInfoWindow(Marker marker) {
        hideInfoWindow();
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            TextView text = new TextView(view.getContext());
            text.setText(marker.getTitle() == null ? "" : marker.getTitle());
            window = text;
        }
        infoWindow = window;
        view.addView(window);
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow);
            infoWindow = null;
        }
    }
}
