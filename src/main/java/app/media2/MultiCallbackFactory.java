/*
 * Implements five callback interfaces in one class and exposes nine shared instances told apart
 * only by their type code. Only fromBundle_2 consults the code. createExtractors_3,
 * createExtractors, onFailure and accept each forward to one fixed target, so every instance
 * behaves the same there. Callers choose an instance by its constant and register it wherever one
 * of these interfaces is wanted.
 */
package app.media2;

import android.os.Bundle;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class MultiCallbackFactory implements com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g_2.a_2, Consumer, ExtractorsFactory, OnFailureListener {
    public static final MultiCallbackFactory CALLBACK_0 = new MultiCallbackFactory(0);
    public static final MultiCallbackFactory CALLBACK_1 = new MultiCallbackFactory(1);
    public static final MultiCallbackFactory CALLBACK_2 = new MultiCallbackFactory(2);
    public static final MultiCallbackFactory CALLBACK_3 = new MultiCallbackFactory(3);
    public static final MultiCallbackFactory CALLBACK_4 = new MultiCallbackFactory(4);
    public static final MultiCallbackFactory CALLBACK_5 = new MultiCallbackFactory(5);
    public static final MultiCallbackFactory CALLBACK_6 = new MultiCallbackFactory(6);
    public static final MultiCallbackFactory CALLBACK_7 = new MultiCallbackFactory(7);
    public static final MultiCallbackFactory CALLBACK_8 = new MultiCallbackFactory(8);

    // Selects which of the shared callbacks this instance performs.
    public final int type;
    public MultiCallbackFactory(int type) {this.type = type;}

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Code 3 uses its own factory. Codes 0 to 2 and 4 to 8, and any other int, fall to the
        // default.
        switch(type) {
            case 3: return com.applovin.exoplayer2.h.a.a_2.b(bundle);
            default: return com.applovin.exoplayer2.j.c_2.e_2.b(bundle);
        }
    }
    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors_3() {
        return com.applovin.exoplayer2.e.f.d_2.e();
    }
    @Override
    public final Extractor[] createExtractors() {
        // Type plays no part; every instance returns this same static call's array.
        return FragmentedMp4Extractor.a();
    }

    @Override
    public final void onFailure(Exception exception) {
        // Hands the exception on and returns normally, so the failure is not rethrown here.
        FirebaseCrashlytics.a(exception);
    }

    /**
     * input must be a DrmSessionEventListener.EventDispatcher, or the cast throws
     * ClassCastException. The dispatcher is then told that DRM keys were loaded.
     */
    @Override
    public final void accept(Object input) {
        ((DrmSessionEventListener.EventDispatcher)input).drmKeysLoaded();
    }
}
