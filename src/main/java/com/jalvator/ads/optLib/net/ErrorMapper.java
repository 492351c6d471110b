package com.jalvator.ads.optLib.net;

import observable.ObservableError;

import androidx.annotation.NonNull;

import java.util.Objects;

import functions.Function;

import internal.Functions;

import plugins.RxJavaPlugins;

/**
 * Turns any upstream Throwable into an error Observable that carries ApiException.from of that
 * Throwable.
 */
public final class ErrorMapper implements Function {
    @Override
    public final Object apply(@NonNull Object o) throws Exception {
        ApiException exception = ApiException.from((Throwable) o);
        Objects.requireNonNull(exception, "exception is null");
        Functions.JustValue justValue = new Functions.JustValue<>(exception);
        // JustValue hands the same exception instance to every subscriber.
        return RxJavaPlugins.onAssembly(new ObservableError<>(justValue));
    }
}
