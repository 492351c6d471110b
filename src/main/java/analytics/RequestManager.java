package analytics;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Response;

/**
 * Request plumbing of the analytics reports.
 */
public final class RequestManager {
    private RequestManager() {
    }

    /** A request callback that can also be told the outcome directly (a null response = failed). */
    public interface ResponseCallback extends Callback {
        void onResult(Response response, IOException error);
    }
}
