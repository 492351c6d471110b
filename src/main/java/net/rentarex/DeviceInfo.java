/*
 * Builds a snapshot of device, locale, network and app details for analytics requests, and renders
 * it as the key=value text used when signing. Slow or stable values are cached: model and brand in
 * static DeviceUtils fields, memory and storage in SettingsStore, and app language and channel on
 * the AnalyticsConfig singleton. Later instances reuse those caches instead of reading the values
 * again.
 */
package net.rentarex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;



import java.io.File;
import java.util.Locale;

import analytics.AnalyticsConfig;
import vf.SettingsStore;

import app.util2.DeviceUtils;

import appinfo.LocaleProvider;


import display.ScreenUtil;

/**
 * All fields are public and filled in the constructor. No ip field is kept; both outputs write ip
 * as empty.
 */
public final class DeviceInfo {

    public int screenWidth;
    public int screenHeight;

    public String brand;
    public String carrier;
    public String networkType;
    public String sysLang;
    public String appLang;
    public String sysVersion;
    public String deviceId;
    public String guid;
    public String userId;
    public String storage;
    public String memory;
    public String appVersion;
    public String deviceModel = "";
    public String channel;
    {
        carrier = "";
    }

    public DeviceInfo(Context context, int versionCode) {
        // The identifiers come from other components each time an instance is built and are not
        // cached here.
        deviceId = app.device.DeviceInfo.getDeviceId(context);
        guid = app.device.DeviceInfo.getGuid(context);
        userId = AnalyticsConfig.INSTANCE.getUserId();
        appVersion = String.valueOf(versionCode);

        String memory = "";
        // The model is built only while the static cache is empty. The brand is prefixed when the
        // model text lacks it, so brand "b" and model "m1" give "b m1", and the result is
        // lowercased.
        if (TextUtils.isEmpty(DeviceUtils.modelLowerCase)) {
            String model = Build.MODEL;
            if (!TextUtils.isEmpty(model)) {
                if (!model.toLowerCase().contains(Build.BRAND.toLowerCase())) {
                    model = Build.BRAND + " " + model;
                }
            } else {
                model = "";
            }
            DeviceUtils.modelLowerCase = model.toLowerCase();
        }
        deviceModel = DeviceUtils.modelLowerCase;

        // A null Build.BRAND leaves the cache unchanged, so the lookup is retried on the next
        // instance.
        if (TextUtils.isEmpty(DeviceUtils.brandLowerCase)) {
            String buildBrand = Build.BRAND;
            if (buildBrand != null) {
                DeviceUtils.brandLowerCase = buildBrand.toLowerCase();
            }
        }
        this.brand = DeviceUtils.brandLowerCase;
        carrier = null;

        Locale locale = LocaleProvider.getCurrentLocale();
        if (locale != null) {
            String lang = locale.getLanguage();
            String country = LocaleProvider.getCurrentLocale().getCountry();
            String sysLang;
            // Chinese locales are labelled by script: "zh_TW" for Hant and "zh_CN" for Hans. Other
            // locales give language_country, e.g. "en_US", or "en_" when the country is empty.
            if("zh".equals(lang)) {
                if(locale.toString().endsWith("_#Hant")) {
                    sysLang = lang + "_TW";
                }else if(locale.toString().endsWith("_#Hans")){
                    sysLang = lang + "_CN";
                }else{
                    sysLang = lang + "_" + country;
                    if (sysLang == null) {
                        sysLang = "";
                    }
                }
            }else{
                sysLang = lang + "_" + country;
                if (sysLang == null) {
                    sysLang = "";
                }
            }
            this.sysLang = sysLang;
        } else {
            this.sysLang = "";
        }

        String netWorkType = null;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
                if (networkInfos != null) {
                    // When several networks are connected, the last one in the array wins. With
                    // none connected, or no context, networkType stays null.
                    for (int i = 0; i < networkInfos.length; i++) {
                        if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                            netWorkType = networkInfos[i].getTypeName();
                        }
                    }
                }
            }
        }
        this.networkType = netWorkType;

        AnalyticsConfig config = AnalyticsConfig.INSTANCE;
        // The app language is read from preferences only once and then kept on the singleton.
        if (config.appLanguage == null) {
            config.appLanguage = SettingsStore.getPrefs().decodeString("ana.language", "");
        }
        this.appLang = config.appLanguage;
        // Holds the SDK level as a number, e.g. "33", not the release name.
        this.sysVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);

        this.screenWidth = ScreenUtil.getScreenWidth();
        this.screenHeight = ScreenUtil.getScreenHeight();

        //手机运行内存
        memory = SettingsStore.getPrefs().decodeString("ana.memory.s", "");
        // Total memory is computed only when no cached text exists. It is cached only when the
        // read gives a non-zero size, so later instances skip the read.
        if (TextUtils.isEmpty(memory)) {
            try {
                long memSize = DeviceUtils.readTotalMemory();
                if (memSize != 0) {
                    memory = AnalyticsConfig.formatGigabytes(memSize);
                    SettingsStore.getPrefs().encode("ana.memory.s", memory);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.memory = memory;

        // 外部存储总容量
        this.storage = SettingsStore.getPrefs().decodeString("ana.storage.s", "");
        if (TextUtils.isEmpty(storage)) {
            try {
                long memSize = -1L;
                try {
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        File storageDirectory = Environment.getExternalStorageDirectory();
                        StatFs statFs = new StatFs(storageDirectory.getPath());
                        long blockSize = statFs.getBlockSizeLong();
                        // Total external storage is block count times block size; for example,
                        // 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes before
                        // formatting by AnalyticsConfig.formatGigabytes.
                        memSize = statFs.getBlockCountLong() * blockSize;
                    }
                } catch (Exception e) {
                    // 读取失败时保持 -1
                }
                if (memSize != 0) {
                    this.storage = AnalyticsConfig.formatGigabytes(memSize);
                    SettingsStore.getPrefs().encode("ana.storage.s", this.storage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The channel follows the same lazy load as the app language, under "ana.channel".
        AnalyticsConfig channelConfig = AnalyticsConfig.INSTANCE;
        if (channelConfig.channel == null) {
            channelConfig.channel = SettingsStore.getPrefs().decodeString("ana.channel", "");
        }
        this.channel = channelConfig.channel;
    }

    /**
     * os=1device_id=guid=user_id=ip=device_model=brand=carrier=sys_lang=network_type=app_lang=sys_version=app_version=screen_width=screen_height=memory=storage=channel=
     */
    @Override
    public final String toString() {
        // The pairs are joined with no separators. This text is embedded in the signature string
        // built by SignedRequestBuilder, so any change to its fields, order or labels changes the
        // sign.
        StringBuilder sb = new StringBuilder("os=").append(1).append("device_id=");
        sb.append(deviceId);
        sb.append("guid=");
        sb.append(guid);
        sb.append("user_id=");
        sb.append(userId).append("ip=").append("").append("device_model=");
        return sb.append(deviceModel)
                .append("brand=").append(brand)
                .append("carrier=").append(carrier)
                .append("sys_lang=").append(sysLang)
                .append("network_type=").append(networkType)
                .append("app_lang=").append(appLang)
                .append("sys_version=").append(sysVersion)
                .append("app_version=").append(appVersion)
                .append("screen_width=").append(screenWidth)
                .append("screen_height=").append(screenHeight)
                .append("memory=").append(memory)
                .append("storage=").append(storage)
                .append("channel=").append(channel)
                .toString();
    }

}
