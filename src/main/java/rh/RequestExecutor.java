package rh;

import com.jalvator.ads.optLib.net.ApiException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Runs one request of the ad server in the background and hands the parsed answer or the failure to the callback. */
public final class RequestExecutor {
    private RequestExecutor() {
    }

    public static <T> void execute(Call<T> call, final ResultCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(new ApiException(response.code(), response.message(), null));
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                callback.onError(ApiException.from(t));
            }
        });
    }
}
