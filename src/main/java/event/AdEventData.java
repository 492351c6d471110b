package event;

/** An event the ad layer passes to an adapter for its ad unit (such as a bidding win or loss), with its value. */
public class AdEventData {
    public final int eventType;
    public final Object value;

    public AdEventData(int eventType, Object value) {
        this.eventType = eventType;
        this.value = value;
    }
}
