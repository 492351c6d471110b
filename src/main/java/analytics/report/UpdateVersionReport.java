/*
 * Builds a single updateVersion event with the server time and whatever fillMccMnc adds; an
 * exception while building returns an empty array. It overrides only getBody, so when and how it
 * is sent come from BaseEvent.
 */
package analytics.report;

import android.content.Context;

import com.google.gson.JsonObject;

import analytics.HttpConfig;
import analytics.BaseEvent;

/**
 * Version update Task
 * */
public final class UpdateVersionReport extends BaseEvent {

    @Override
    public final com.google.gson.JsonArray getBody(Context context) {
        com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", "updateVersion");
            jsonObject.addProperty("timestamp", HttpConfig.getServerTimeMillis());
            BaseEvent.fillMccMnc(context, jsonObject);
            jsonArray.add(jsonObject);
        } catch (Exception e) {
        }
        return jsonArray;
    }
}
