package event;

import java.util.ArrayList;
import java.util.List;

import storage.StoredEvent;

/**
 * The kept events that go out together in one pending-data report.
 */
public final class EventBatch {
    public final ArrayList<StoredEvent> items;

    public EventBatch(List<StoredEvent> items) {
        this.items = new ArrayList<>(items);
    }
}
