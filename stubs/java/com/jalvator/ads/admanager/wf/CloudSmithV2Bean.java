/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class admanager.wf.CloudSmithV2Bean (try-layer level state of one instance).
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.admanager.wf;

/**
 * The state of one try-layer level: which instance holds it and how its recent requests went.
 * After requestThreshold requests, a success ratio at or above promoteRatio asks for a level up
 * and one at or below demoteRatio for a level down; then a new window starts. A protected level
 * (just promoted) is not demoted in its first window.
 */
public class CloudSmithV2Bean {
    private String placementId;
    private int platformId;
    private long instanceId = -1;
    private boolean needProtect;
    private int requestThreshold;
    private double promoteRatio = 0.7;
    private double demoteRatio = 0.3;
    private int requestCount;
    private int successCount;

    public CloudSmithV2Bean() {
    }

    public void setInfo(String placementId, int platformId, long instanceId) {
        this.placementId = placementId;
        this.platformId = platformId;
        this.instanceId = instanceId;
        this.requestCount = 0;
        this.successCount = 0;
    }

    public void setNeedProtect(boolean needProtect) {
        this.needProtect = needProtect;
    }

    public void setLevelInfo(int requestThreshold, double promoteRatio, double demoteRatio) {
        this.requestThreshold = requestThreshold;
        this.promoteRatio = promoteRatio;
        this.demoteRatio = demoteRatio;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void onRequestSuccess() {
        requestCount++;
        successCount++;
    }

    public void onRequestFailed() {
        requestCount++;
    }

    private boolean windowFull() {
        return requestThreshold > 0 && requestCount >= requestThreshold;
    }

    private double ratio() {
        return requestCount == 0 ? 0.0 : successCount / (double) requestCount;
    }

    public boolean needLevelUp() {
        if (!windowFull()) return false;
        boolean up = ratio() >= promoteRatio;
        if (up) newWindow();
        return up;
    }

    public boolean needLevelDown() {
        if (!windowFull()) return false;
        boolean down = !needProtect && ratio() <= demoteRatio;
        newWindow();
        return down;
    }

    private void newWindow() {
        requestCount = 0;
        successCount = 0;
        needProtect = false;
    }
}
