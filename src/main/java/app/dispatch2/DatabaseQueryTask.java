/*
 * Lets one object serve as a listener event or as a database function, with an integer kind
 * choosing the invoke path. invoke dispatches to a view callback, to an audio-frame callback that
 * receives the stored event, or to a static applovin helper. apply casts the fields to an
 * EventDatabase and an EventContext and answers whether any row in events references that context.
 */
package app.dispatch2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dispatch.AudioFrameEvent;
import app.encoding.EventEncoding;
import app.media2.MultiCursorHandler;
import app.persistence.EventDatabase;
import app.playback.ListenerGroup;
import app.transport.EventContext;

public final class DatabaseQueryTask implements ListenerGroup.Event,
        com.applovin.exoplayer2.l.p_2.a_2,
        EventDatabase.Function {
    public final int kind;
    public final Object repository;
    public final Object event;

    public DatabaseQueryTask(Object repository, Object event, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.event = event;
    }

    @Override
    public final void invoke(Object o) {
        // Kind 1 needs the event field to be an AudioFrameEvent; any kind other than 0 or 1 falls
        // to the default helper call.
        switch (kind) {
            case 0:
                ((ViewCallbacks) o).onQueryEvent();
                break;
            case 1:
                AudioFrameEvent event = (AudioFrameEvent) this.event;
                ((ViewCallbacks) o).onAudioFrame(event);
                break;
            default:
                com.applovin.exoplayer2.a.a_2.s(
                (com.applovin.exoplayer2.a.b_2.a_2) repository,
                (com.applovin.exoplayer2.c.e_2) this.event,
                (com.applovin.exoplayer2.a.b_2) o);
        }
    }

    @Override
    public final Object apply(Object db) {
        EventDatabase repository = (EventDatabase) this.repository;
        EventContext event = (EventContext) this.event;
        SQLiteDatabase eventDatabase = (SQLiteDatabase) db;
        EventEncoding encoding = EventDatabase.DEFAULT_ENCODING;
        
        // A null id ends the method with FALSE before the events table is queried.
        Long contextId = repository.getContextId(
                eventDatabase, event
        );
        if (contextId == null) {
            return Boolean.FALSE;
        } else {
            // The id is bound as a string argument, and LIMIT 1 stops the query at the first
            // match. The query runs on repository.getDatabase(); the passed db is used only for
            // the context lookup. The result is whatever EventDatabase.tryWithCursor yields for
            // this cursor with MultiCursorHandler.CURSOR_5.
            String secondArgument = contextId.toString();
            Cursor cursor = repository.getDatabase().rawQuery(
                    "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                    new String[] { secondArgument }
            );
            return EventDatabase.tryWithCursor(
                    cursor,
                    MultiCursorHandler.CURSOR_5
            );
        }
    }

}
