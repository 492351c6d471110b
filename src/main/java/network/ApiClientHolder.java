package network;

import adsdk.AdSdkManager;
import app.util3.CommonUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The ad server's API ({@link ConfigApi}) at the ad URL that the ad SDK was set up with; service
 * stays null when that URL is missing or not valid.
 */
public final class ApiClientHolder {
    private static volatile ApiClientHolder instance;
    public final Object service;

    private ApiClientHolder() {
        Object api = null;
        try {
            String baseUrl = AdSdkManager.getInstance().adUrl;
            if (baseUrl != null && !baseUrl.isEmpty()) {
                if (!baseUrl.endsWith("/")) baseUrl = baseUrl + "/";
                api = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create(CommonUtils.INSTANCE.getGson()))
                        .build()
                        .create(ConfigApi.class);
            }
        } catch (IllegalArgumentException e) {
            api = null;
        }
        service = api;
    }

    public static ApiClientHolder getInstance() {
        if (instance == null) {
            synchronized (ApiClientHolder.class) {
                if (instance == null) {
                    instance = new ApiClientHolder();
                }
            }
        }
        return instance;
    }
}
