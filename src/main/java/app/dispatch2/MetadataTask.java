/*
 * Acts as a listener event and as a guarded section. As an event it selects by kind between a view
 * callback and a static applovin helper given an Exception. As a section it records the stored
 * items as successes in the upload scheduler's event store.
 */
package app.dispatch2;

import app.playback.ListenerGroup;
import app.sync.SyncGuard;
import app.upload.UploadScheduler;

import com.zaldatix.android.brivobex.widget.webview.NestedScrollingContainer;

public final class MetadataTask implements ListenerGroup.Event,
        com.applovin.exoplayer2.l.p_2.a_2,
        SyncGuard.Section,
        NestedScrollingContainer.Callback {
    public final int kind;
    public final Object self;
    public final Object items;

    public MetadataTask(Object self, Object items, int kind) {
        this.kind = kind;
        this.self = self;
        this.items = items;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 calls onMetadataEvent; any other kind needs items to be an Exception.
        switch (kind) {
            case 0:
                ((ViewCallbacks) obj).onMetadataEvent();
                break;
            default:
                com.applovin.exoplayer2.a.a_2.T(
                        (com.applovin.exoplayer2.a.b_2.a_2) self,
                        (Exception) items,
                        (com.applovin.exoplayer2.a.b_2) obj
                );
        }
    }

    @Override
    public final Object execute() {
        UploadScheduler scheduler = (UploadScheduler) self;
        Iterable items = (Iterable) this.items;
        scheduler.eventStore.recordSuccess(items);
        return null;
    }
}
