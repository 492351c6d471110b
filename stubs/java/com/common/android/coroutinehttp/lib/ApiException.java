/*
 * Stand-in for com.common.android.coroutinehttp.lib.ApiException, from the vendor's coroutine
 * HTTP helper library (com.common.android:coroutinehttp), which no registry serves.
 * Why a stand-in: the app only builds it from a response's code and message and reads the code
 * back, so this plain exception is all of it that is used.
 */
package com.common.android.coroutinehttp.lib;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
