/*
 * Carries the placement id to load and a slot for the resulting ad instance.
 */
package app.ads.manager;

import app.ads.instance.AdInstance;

public final class AdRequest {
    public AdInstance ad;

    public String placementId;

    public AdRequest(String placementId) {
        this.placementId = placementId;
    }
}
