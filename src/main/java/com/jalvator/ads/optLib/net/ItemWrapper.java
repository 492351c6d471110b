/*
 * Wraps each item in an Observable that emits just that item and completes, and rejects null
 * items; ResponseTransformer uses it as its flatMap function.
 */
package com.jalvator.ads.optLib.net;

import io.reactivex.internal.operators.observable.ObservableJust;

import androidx.annotation.NonNull;

import java.util.Objects;

import io.reactivex.functions.Function;

public final class ItemWrapper implements Function {
    @Override
    public final Object apply(@NonNull Object o) throws Exception {
        Objects.requireNonNull(o, "item is null");
        return new ObservableJust<>(o);
    }
}
