/*
 * Supplies extractor arrays, bundle restorers and one listener event from seven shared instances
 * that differ only in a type code. createMediaExtractors is the only method that reads the code;
 * the rest always call the same target.
 */
package app.media2;

import android.os.Bundle;

import com.applovin.exoplayer2.an_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;

public final class MultiExtractorFactory implements mediautil.ListenerSet.Event, mediaextract.ExtractorFactory, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2, Bundleable.Creator {
    public static final MultiExtractorFactory FACTORY_0 = new MultiExtractorFactory(0);
    public static final MultiExtractorFactory FACTORY_1 = new MultiExtractorFactory(1);
    public static final MultiExtractorFactory FACTORY_2 = new MultiExtractorFactory(2);
    public static final MultiExtractorFactory FACTORY_3 = new MultiExtractorFactory(3);
    public static final MultiExtractorFactory FACTORY_4 = new MultiExtractorFactory(4);
    public static final MultiExtractorFactory FACTORY_5 = new MultiExtractorFactory(5);
    public static final MultiExtractorFactory FACTORY_6 = new MultiExtractorFactory(6);

    // Selects which of the shared callbacks this instance performs.
    public final int type;

    @Override
    public final mediaextract.MediaExtractor[] createMediaExtractors() {
        // Each call builds a fresh one-element array holding a new extractor, so callers never
        // share extractor instances. Code 2 gets a ContainerExtractor with the default text parser
        // factory and the value 16; every other code gets a BasicExtractor.
        switch (type) {
            case 2: return new mediaextract.MediaExtractor[]{new containerextract.ContainerExtractor(mediatext.TextParser.Factory.DEFAULT, 16)};
            default: return new mediaextract.MediaExtractor[]{new basicextract.BasicExtractor()};
        }
    }

    public MultiExtractorFactory(int type) {this.type = type;}

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors_3() {
        return com.applovin.exoplayer2.e.i.w_2.b();
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        return an_2.e_2.b(bundle);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Type is ignored; restoration goes through MediaItem.ClippingProperties.
        return MediaItem.ClippingProperties.a(bundle);
    }

    /**
     * target must be a Player.Listener, which is told that the first frame was rendered.
     */
    @Override
    public final void invoke(Object target) {
        ((Player.Listener) target).onRenderedFirstFrame();
    }
}
