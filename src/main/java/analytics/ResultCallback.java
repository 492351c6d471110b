/*
 * Callback that reports only whether an operation succeeded or failed, with no result data.
 */
package analytics;

public interface ResultCallback {
    void onSuccess();

    void onFailure();
}
