/*
 * Exposes one lazily created AdManager for ad instances, built on BaseManager<AdInstance>.
 */
package app.ads.manager;

import app.ads.base.BaseManager;

import app.ads.instance.AdInstance;

public final class AdManager extends BaseManager<AdInstance> {
    public volatile static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                // Checking again under the lock stops two racing threads from both creating an
                // instance.
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }


}
