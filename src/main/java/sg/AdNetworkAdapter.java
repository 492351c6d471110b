package sg;

import android.app.Application;

/** Starts one ad network's SDK for the app. */
public interface AdNetworkAdapter {
    void initialize(Application application);
}
