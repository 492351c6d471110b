/*
 * Builds a standard chain around a network Observable. Each subscription's Disposable is
 * collected, errors are replaced by an ApiException error, and each item is re-emitted through
 * flatMap. The chain subscribes on the IO scheduler and delivers results on the Android main
 * thread. The operators are constructed directly, so the null and range checks run inline before
 * each one is built. As a lifecycle observer, it disposes every collected subscription when its
 * owner reaches ON_DESTROY.
 */
package com.jalvator.ads.optLib.net;

import io.reactivex.internal.operators.observable.ObservableDoOnLifecycle;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.internal.operators.observable.ObservableFlatMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Objects;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.internal.fuseable.ScalarCallable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ResponseTransformer<T> implements LifecycleObserver {
    /**
     * One instance is shared by every chain this object builds. After onDestroy disposes it,
     * CompositeDisposable disposes anything added later at once, so the transformer cannot be
     * reused.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @NonNull
    public final ObservableSource<T> transform(@NonNull Observable<T> upstream) {
        Consumer subscribeConsumer = new Consumer() {
            @Override
            public final void accept(Object o) throws Exception {
                Disposable disposable = (Disposable) o;
                ResponseTransformer.this.compositeDisposable.add(disposable);
            }
        };
        Objects.requireNonNull(upstream);
        // This is doOnSubscribe: the consumer receives the upstream Disposable when a subscription
        // starts, so each subscription is tracked. The dispose action is a no-op.
        ObservableDoOnLifecycle doOnSubscribe = new ObservableDoOnLifecycle<>(upstream, subscribeConsumer, Functions.EMPTY_ACTION);
        ErrorMapper errorMapper = new ErrorMapper();
        // This is onErrorResumeNext with ErrorMapper; the false flag means every Throwable is
        // mapped, not only Exceptions.
        ObservableOnErrorNext onErrorNext = new ObservableOnErrorNext<>(doOnSubscribe, errorMapper, false);
        ItemWrapper itemWrapper = new ItemWrapper();
        int bufferSize = Flowable.bufferSize();
        // maxConcurrency is unbounded, so every inner Observable is subscribed as soon as it
        // arrives; bufferSize is the Flowable default.
        ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // flatMap: a scalar source is mapped directly, anything else goes through the flat-map operator
        Observable flatMapped;
        if ((Object) onErrorNext instanceof ScalarCallable) {
            Object value = ((ScalarCallable) (Object) onErrorNext).call();
            flatMapped = value == null ? ObservableEmpty.INSTANCE : ObservableScalarXMap.scalarXMap(value, itemWrapper);
        } else {
            // Errors are not delayed (false), so the first error ends the merged stream.
            flatMapped = new ObservableFlatMap<>(onErrorNext, itemWrapper, false, Integer.MAX_VALUE, bufferSize);
        }
        Scheduler ioScheduler = Schedulers.io();
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        // Subscription, including the upstream request and the error mapping, runs on the IO
        // scheduler.
        ObservableSubscribeOn subscribeOn = new ObservableSubscribeOn<>(flatMapped, ioScheduler);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Objects.requireNonNull(mainScheduler, "scheduler == null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // Delivery moves to the main thread without delaying errors (false), so an error may
        // arrive ahead of items still queued.
        return new ObservableObserveOn<>(subscribeOn, mainScheduler, false, bufferSize);
    }

    /**
     * The lifecycle calls this when the owner is destroyed; the isDisposed check makes repeated
     * calls harmless.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
