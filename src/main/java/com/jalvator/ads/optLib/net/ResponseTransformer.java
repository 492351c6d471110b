package com.jalvator.ads.optLib.net;

import observable.ObservableDoOnSubscribe;
import observable.ObservableEmpty;
import observable.ObservableFlatMap;
import observable.ObservableObserveOn;
import observable.ObservableOnErrorNext;
import observable.ObservableScalarMap;
import observable.ObservableSubscribeOn;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Objects;

import reactive.Flowable;
import reactive.Observable;
import reactive.ObservableSource;
import reactive.Scheduler;

import disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import functions.Consumer;

import internal.ObjectHelper;

import fuseable.ScalarCallable;

import schedulers.Schedulers;

import rxandroid.AndroidSchedulers;
import rxandroid.HandlerScheduler;

/**
 * Applies a shared pipeline to a request: records its subscription, turns errors into
 * ApiException, does the work on the IO scheduler and delivers results on the Android main thread.
 * Registered as a lifecycle observer so ON_DESTROY disposes every request it has handled.
 */
public class ResponseTransformer<T> implements LifecycleObserver {
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @NonNull
    public final ObservableSource<T> transform(@NonNull Observable<T> upstream) {
        // Adds every subscription to compositeDisposable so onDestroy can dispose requests that
        // are still running.
        Consumer subscribeConsumer = new Consumer() {
            @Override
            public final void accept(Object o) throws Exception {
                Disposable disposable = (Disposable) o;
                ResponseTransformer.this.compositeDisposable.add(disposable);
            }
        };
        Objects.requireNonNull(upstream);
        ObservableDoOnSubscribe doOnSubscribe = new ObservableDoOnSubscribe<>(upstream, subscribeConsumer);
        ErrorMapper errorMapper = new ErrorMapper();
        // The error is mapped before the flat-map and the thread hops, so downstream only ever
        // sees ApiException failures.
        ObservableOnErrorNext onErrorNext = new ObservableOnErrorNext<>(doOnSubscribe, errorMapper);
        ItemWrapper itemWrapper = new ItemWrapper();
        int bufferSize = Flowable.BUFFER_SIZE;
        // maxConcurrency is Integer.MAX_VALUE, so inner sources are never queued behind each
        // other.
        ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // flatMap: a scalar source is mapped directly, anything else goes through the flat-map operator
        Observable flatMapped;
        // A scalar source already holds its single value, so it is mapped directly; a null value
        // yields an empty stream.
        if ((Object) onErrorNext instanceof ScalarCallable) {
            Object value = ((ScalarCallable) (Object) onErrorNext).call();
            flatMapped = value == null ? ObservableEmpty.INSTANCE : new ObservableScalarMap<>(value, itemWrapper);
        } else {
            flatMapped = new ObservableFlatMap<>(onErrorNext, itemWrapper, bufferSize);
        }
        Scheduler ioScheduler = Schedulers.IO;
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        // subscribeOn puts subscription, and the upstream work it starts, on the IO scheduler.
        ObservableSubscribeOn subscribeOn = new ObservableSubscribeOn<>(flatMapped, ioScheduler);
        HandlerScheduler mainScheduler = AndroidSchedulers.MAIN_THREAD;
        Objects.requireNonNull(mainScheduler, "scheduler == null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // observeOn goes last, so both items and errors reach the caller on the main thread.
        return new ObservableObserveOn<>(subscribeOn, mainScheduler, bufferSize);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Dispose only once; later subscriptions added to a disposed composite are disposed at
        // once.
        if (!compositeDisposable.disposed) {
            compositeDisposable.dispose();
        }
    }
}
