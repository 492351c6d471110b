package rh;

import com.jalvator.ads.optLib.net.ApiException;

/**
 * Outcome of one request run by RequestExecutor: the parsed response, or the failure.
 */
public interface ResultCallback<T> {

    void onSuccess(T response);

    void onError(ApiException exception);
}
