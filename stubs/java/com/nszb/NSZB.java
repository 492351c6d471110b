/*
 * Stand-in for com.nszb.NSZB, the app's native request-signing / response-decryption library
 * (a JNI .so shipped in the APK).
 * Why a stand-in: the native library cannot load on the JVM, and its keys are not (and must not
 * be) here. It signs and decrypts nothing: every call answers a failure status (a = -1), on which
 * the app sends requests without the sign headers and keeps encrypted responses as they came.
 */
package com.nszb;

import android.content.Context;

public final class NSZB {
    /** A call's outcome: a is the status (0 = done), b and c the outputs (sign / c_sign, or data). */
    public static final class Result {
        public final int a;
        public final String b;
        public final String c;

        Result(int a, String b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    private static final int NOT_AVAILABLE = -1;

    private NSZB() {
    }

    /** Initialises the library: nothing to load here. */
    public static void A(Context context) {
    }

    /** Signs base/nonce/timestamp/path: not available here. */
    public static Result B(String base, String nonce, String timestamp, String path) {
        return new Result(NOT_AVAILABLE, "", "");
    }

    /** Decrypts a response body with its sign key for the user: not available here. */
    public static Result C(String signKey, String encryptedBuffer, String userId) {
        return new Result(NOT_AVAILABLE, "", "");
    }
}
