package analytics.report;

import android.content.Context;

import com.google.gson.j_2;

import analytics.ReportTask;
import analytics.TimeProvider;
import event.BaseEvent;

/**
 * Version update Task
 * */
public final class UpdateVersionReport extends BaseEvent {

    @Override
    public final com.google.gson.f_2 getBody(Context context) {
        // Sends one updateVersion event with server time. Any exception leaves an empty array, and
        // no pending key guards against repeats.
        com.google.gson.f_2 jsonArray = new com.google.gson.f_2();
        try {
            j_2 jsonObject = new j_2();
            jsonObject.i("event", "updateVersion");
            jsonObject.h("timestamp", TimeProvider.getServerTimeMillis());
            ReportTask.fillMccMnc(context, jsonObject);
            jsonArray.g(jsonObject);
        } catch (Exception e) {
        }
        return jsonArray;
    }
}
