/*
 * Sends a batch of stored events as one request and hands the outcome back to EventStore. Each
 * stored payload string is parsed back into a JSON element for the body. It always reports
 * immediately, does not retry automatically, and routes handleFail straight to failed.
 */
package analytics.report;

import analytics.BaseEvent;
import android.content.Context;

import com.google.gson.Gson;


import event.EventBatch;
import event.EventStore;
import json.GsonProvider;
import storage.StoredEvent;

/**
 * Report task for pending event data that was not reported immediately
 * */
public final class PendingDataReport extends BaseEvent {

    public EventBatch pendingData;

    public PendingDataReport(EventBatch pendingData, int version) {
        this.pendingData = pendingData;
        mVersionCode = version;
    }

    @Override
    public final com.google.gson.JsonArray getBody(Context context) {
        // Stays null when no batch is attached, so the body is null rather than an empty array.
        com.google.gson.JsonArray jsonArray = null;
        if (pendingData != null) {
            jsonArray = new com.google.gson.JsonArray();
            Gson gson = GsonProvider.INSTANCE.get();
            for (StoredEvent item : pendingData.items) {
                jsonArray.add(gson.fromJson(item.payload, com.google.gson.JsonElement.class));
            }
        }
        return jsonArray;
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        return true;
    }

    @Override
    public final void failed(Context context, String error) {
        EventStore.instance.onReportResult(context, pendingData, false);
        // Dropped only after EventStore has received the failed result; success keeps the
        // reference.
        pendingData = null;
    }

    @Override
    public final void success(Context context) {
        EventStore.instance.onReportResult(context, pendingData, true);
    }

    @Override
    public final boolean autoRetry() {
        return false;
    }

    @Override
    public final void handleFail(Context context, String error, boolean fromDisk) {
        failed(context, error);
    }
}
