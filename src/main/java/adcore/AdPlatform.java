package adcore;

/**
 * One ad network the ad layer can load from, under its platform id (26 is TopOn), with the SDK key
 * from the ad config and whether its SDK finished initialising.
 */
public abstract class AdPlatform {
    public final int adPlatformId;
    public final String sdkKey;
    public boolean initSucceed;

    protected AdPlatform(int adPlatformId, String sdkKey) {
        this.adPlatformId = adPlatformId;
        this.sdkKey = sdkKey;
    }

    public int getAdPlatformId() {
        return adPlatformId;
    }

    public boolean isInitSucceed() {
        return initSucceed;
    }
}
