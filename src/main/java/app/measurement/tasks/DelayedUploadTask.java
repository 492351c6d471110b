/*
 * When the delayed task fires, it calls m on the uploader, logs that the upload started from the
 * delayed runnable, and then calls f0 on uploader.b.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zznq;

public final class DelayedUploadTask extends DelayedTask {

    public final zznq uploader;

    public DelayedUploadTask(zznq uploader, NewsViewModel newsViewModel) {
        super(newsViewModel);
        this.uploader = uploader;
    }

    @Override
    public final void runTask() {
        zznq uploader = this.uploader;
        uploader.m();
        uploader.zzj().n.a("Starting upload from DelayedRunnable");
        uploader.b.f0();
    }

}
