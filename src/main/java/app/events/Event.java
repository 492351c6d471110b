/*
 * Pairs an event's row id with its text; an id of 0 means no known row.
 */
package app.events;

public final class Event {

    public long eventId;

    public String eventName;

    public Event(long eventId, String eventName) {
        this.eventId = eventId;
        this.eventName = eventName;
    }
}
