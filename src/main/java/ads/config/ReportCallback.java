/*
 * Receives the OkHttp result of an event upload and passes it to the EventReporter given as
 * listener, along with the items sent. A network failure, missing body, body without a readable
 * integer code, or nonzero code all count as failure. Only code 0 counts as success.
 */
package ads.config;

import com.jalvator.ads.admanager.log.AdLog;

import java.io.IOException;
import java.util.Collection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.events.NetworkCallbacks;
import app.events.EventReporter;

public final class ReportCallback implements Callback {
    /**
     * Must be an EventReporter at runtime, since both outcomes cast it.
     */
    public final NetworkCallbacks.Listener listener;
    public final Collection reportedItems;

    public ReportCallback(NetworkCallbacks.Listener listener, Collection reportedItems) {
        this.listener = listener;
        this.reportedItems = reportedItems;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        AdLog.d("report", "上报失败: " + e.toString());
        ((EventReporter) listener).onUploadFailed(reportedItems, e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            try {
                String bodyJson = body.string();
                JSONObject json = new JSONObject(bodyJson);
                int code = json.getInt("code");
                if (code == 0) {
                    AdLog.d("report", "上报成功");
                    ((EventReporter) listener).onUploadSucceeded(reportedItems);
                    return;
                }
                AdLog.d("report", "上报失败，code：" + code + "json:" + bodyJson);
            } catch (Throwable e) {
                // Parse errors fall through to the generic failure below rather than escaping
                // onResponse.
                e.printStackTrace();
            }
        }

        AdLog.d("report", "上报失败，异常");
        ((EventReporter) listener).onUploadFailed(reportedItems, new Exception());
    }
}
