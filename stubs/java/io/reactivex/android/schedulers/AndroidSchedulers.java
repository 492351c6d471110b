/*
 * Stand-in for RxAndroid 2 (io.reactivex.rxjava2:rxandroid), class AndroidSchedulers.
 * Why a stand-in: no registry here serves RxAndroid. mainThread() is a Scheduler that posts each task
 * to a Handler on the main Looper, as RxAndroid's does (delayed tasks wait on RxJava's own timer first).
 */
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD =
            Schedulers.from(runnable -> new Handler(Looper.getMainLooper()).post(runnable));

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
