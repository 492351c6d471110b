/*
 * Converts any upstream error into an ApiException through ApiException.from and returns an
 * Observable that emits only that error. ResponseTransformer uses it as the function that replaces
 * an upstream error.
 */
package com.jalvator.ads.optLib.net;

import io.reactivex.internal.operators.observable.ObservableError;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

import io.reactivex.internal.functions.Functions;

import io.reactivex.plugins.RxJavaPlugins;

public final class ErrorMapper implements Function {
    @Override
    public final Object apply(@NonNull Object o) throws Exception {
        ApiException exception = ApiException.from((Throwable) o);
        // If ApiException.from returns null, this throws a NullPointerException instead of
        // building an error Observable.
        Objects.requireNonNull(exception, "exception is null");
        Callable justValue = Functions.justCallable(exception);
        // justCallable hands the same exception instance to every subscriber.
        return RxJavaPlugins.onAssembly(new ObservableError<>(justValue));
    }
}
