package storage;

/**
 * One analytics event kept for a later send: its JSON body and when it was kept (also its id).
 */
public final class StoredEvent {
    public long id;
    public String payload;

    public StoredEvent() {
    }

    public StoredEvent(long id, String payload) {
        this.id = id;
        this.payload = payload;
    }
}
