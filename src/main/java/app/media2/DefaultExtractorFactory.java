/*
 * Bundles several unrelated callback interfaces into one class whose ten shared instances differ
 * only in the type code they carry. Only fromBundle_2 reads that code, choosing among four static
 * b methods. then, createExtractors and evaluate each forward to one fixed static method whatever
 * the type. Callers pick a constant such as DEFAULT_3 and hand it to whichever framework expects
 * one of these interfaces. The instances hold no mutable state.
 */
package app.media2;

import android.os.Bundle;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ba_2;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final class DefaultExtractorFactory implements com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.g.e.g_2.a_2, ExtractorsFactory, Continuation {
    /**
     * The constants cover type codes 0 through 9. A new instance built with the same code behaves
     * identically, since type is the only field.
     */
    public static final DefaultExtractorFactory DEFAULT_0 = new DefaultExtractorFactory(0);
    public static final DefaultExtractorFactory DEFAULT_1 = new DefaultExtractorFactory(1);
    public static final DefaultExtractorFactory DEFAULT_2 = new DefaultExtractorFactory(2);
    public static final DefaultExtractorFactory DEFAULT_3 = new DefaultExtractorFactory(3);
    public static final DefaultExtractorFactory DEFAULT_4 = new DefaultExtractorFactory(4);
    public static final DefaultExtractorFactory DEFAULT_5 = new DefaultExtractorFactory(5);
    public static final DefaultExtractorFactory DEFAULT_6 = new DefaultExtractorFactory(6);
    public static final DefaultExtractorFactory DEFAULT_7 = new DefaultExtractorFactory(7);
    public static final DefaultExtractorFactory DEFAULT_8 = new DefaultExtractorFactory(8);
    public static final DefaultExtractorFactory DEFAULT_9 = new DefaultExtractorFactory(9);

    // Selects which of the shared callbacks this instance performs.
    public final int type;
    public DefaultExtractorFactory(int type) {this.type = type;}

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Codes 3, 4 and 6 each map to their own class. Every other code falls to the default,
        // including 0, 9 and any negative value; for example, DEFAULT_5.fromBundle_2(b) takes the
        // default branch.
        switch (type) {
            case 3: return ab_2.b(bundle);
            case 4: return ba_2.b(bundle);
            case 6: return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle);
            default: return com.applovin.exoplayer2.j.i_2.b(bundle);
        }
    }

    @Override
    public final Object then(Task task) {
        // Ignores type and passes the task straight on, so every instance yields the same result
        // for the same task.
        return FcmBroadcastProcessor.d(task);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Returns whatever array the static call produces; type plays no part.
        return Mp4Extractor.b();
    }

    @Override
    public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        // Forwards all five arguments in their given order, so the callee sees each value in the
        // same slot it arrived in.
        return com.applovin.exoplayer2.e.f.d_2.f(first, second, third, fourth, fifth);
    }
}
