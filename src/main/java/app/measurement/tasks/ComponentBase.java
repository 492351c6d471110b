/*
 * Gives subclasses typed getters for three components held by the shared zznv app, and passes
 * app.l to the parent. Each getter runs zznv.i on the field before returning it, so callers get
 * that check instead of reading the fields directly.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzhl;
import com.google.android.gms.measurement.internal.zznv;
import com.google.android.gms.measurement.internal.zzoo;

public class ComponentBase extends TitleClickListener {
    public final zznv app;

    public ComponentBase(zznv app) {
        super(app.l);
        this.app = app;
    }

    public final zzoo getDispatcher() {
        zzoo dispatcher = this.app.g;
        zznv.i(dispatcher);
        return dispatcher;
    }

    public final NewsListFragment getDataClient() {
        NewsListFragment dataClient = this.app.c;
        zznv.i(dataClient);
        return dataClient;
    }

    public final zzhl getHelper() {
        zzhl helper = this.app.a;
        zznv.i(helper);
        return helper;
    }
}
