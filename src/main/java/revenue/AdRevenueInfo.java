package revenue;

/**
 * The value of one paid ad impression as the ad network reports it: eCPM in the currency, how
 * precise the value is, the mediation platform's name and the network id.
 */
public final class AdRevenueInfo {
    private final double ecpm;
    private final String currency;
    private final int precision;
    private final String platformName;
    private final int network;
    /** Set when the impression came from a request with a floor price. */
    public boolean floorMatched;

    public AdRevenueInfo(double ecpm, String currency, int precision, String platformName, int network) {
        this.ecpm = ecpm;
        this.currency = currency;
        this.precision = precision;
        this.platformName = platformName;
        this.network = network;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getCurrency() {
        return currency;
    }

    public int getPrecision() {
        return precision;
    }

    public String getPlatformName() {
        return platformName;
    }

    public int getNetwork() {
        return network;
    }
}
