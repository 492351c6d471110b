/*
 * Gathers five interface implementations behind seven shared instances keyed by a type code. Only
 * fromBundle_2 branches on the code. The other methods forward to fixed targets, covering bundle
 * restoration, extractor creation, cursor stepping and a consumer callback.
 */
package app.media2;

import android.database.Cursor;
import android.os.Bundle;

import com.applovin.exoplayer2.aq_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;

public final class MultiCursorHandler implements mediautil.ItemConsumer, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2, eventstore.EventStore.Function, Bundleable.Creator {
    public static final MultiCursorHandler CURSOR_0 = new MultiCursorHandler(0);
    public static final MultiCursorHandler CURSOR_1 = new MultiCursorHandler(1);
    public static final MultiCursorHandler CURSOR_2 = new MultiCursorHandler(2);
    public static final MultiCursorHandler CURSOR_3 = new MultiCursorHandler(3);
    public static final MultiCursorHandler CURSOR_4 = new MultiCursorHandler(4);
    public static final MultiCursorHandler CURSOR_5 = new MultiCursorHandler(5);
    public static final MultiCursorHandler CURSOR_6 = new MultiCursorHandler(6);

    // Selects which of the shared callbacks this instance performs.
    public final int type;
    public MultiCursorHandler(int type) {this.type = type;}

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Code 2 picks aq_2; every other code uses the default.
        switch (type) {
            case 2: return aq_2.b(bundle);
            default: return com.applovin.exoplayer2.m.b_2.b(bundle);
        }
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors_3() {
        return com.applovin.exoplayer2.e.j.a_2.d();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Delegates to MediaItem.LiveConfiguration whatever the type.
        return MediaItem.LiveConfiguration.a(bundle);
    }

    @Override
    public final Object apply(Object input) {
        // Advances the cursor one row as a side effect and returns the boxed result. It is TRUE if
        // a row was reached and FALSE once past the end, including on an empty cursor.
        return ((Cursor)input).moveToNext();
    }

    /**
     * input must be of the cast type, or ClassCastException is thrown.
     */
    @Override
    public final void accept(Object input) {
        ((androidx.media3.exoplayer.drm.a_2.a_3)input).c();
    }
}
