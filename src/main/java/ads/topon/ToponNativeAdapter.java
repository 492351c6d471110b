/*
 * Adapts the AnyThink native ad SDK to the BaseAdapter lifecycle, in the order load, then prepare
 * or getAspectRatio, then show, then destroy. load builds a fresh ATNative loader and starts a
 * request. The loader's network listener turns the result into onLoaded or onLoadFailed, sets the
 * bid price and ecpm, and records adId as loaded on the platform registered under id 26, which
 * every adapter instance shares. The source-status listener reports bid outcomes for mapped
 * network 4. getAspectRatio and show pull the NativeAd out of the loader, and show binds its
 * material into the AdContainer views and forwards impressions, clicks and closes.
 */
package ads.topon;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.jalvator.ads.adapter.topon.ToponPlatform;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;

import adcore.AdConfig;
import adcore.AdPlatform;
import adcore.BaseAdapter;
import adsdk.AdSdkManager;
import adview.AdContainer;
import event.AdEventData;
import registry.PlatformRegistry;
import revenue.AdRevenueInfo;
import scheduler.TaskScheduler;

public final class ToponNativeAdapter extends BaseAdapter {
    /**
     * Replaced on every load. The listeners read this field rather than a captured loader, so a
     * callback always sees whichever loader is current.
     */
    public ATNative nativeLoader;
    public String adId = "";
    /**
     * Mapped network id of the loaded ad, or -1. At -1 the generic onLoaded, onShown and onClicked
     * callbacks are used instead of the FromNetwork variants.
     */
    public int networkFirmId = -1;
    /**
     * Assigned only by the network-4 estimate in onNativeAdLoaded, and load never resets it. A
     * positive estimate is therefore reused by later loads on the same instance.
     */
    public double ecpm = 0;
    /**
     * Delayed bid-won and revenue report, scheduled 30 ms after a network-4 bidding fill.
     * onNativeAdLoaded cancels it, and the impression handler checks it.
     */
    public RunnableScheduledFuture<?> timeoutTask;

    public ToponNativeAdapter(AdConfig config) {
        super(config);
    }

    /**
     * Marks the ad consumed without showing it. It drops a custom-adapter ad still cached at the
     * top of the loader, then releases the adId.
     */
    @Override
    public void prepare() {
        markAdConsumed();
        if(nativeLoader != null && nativeLoader.checkAdStatus() != null && nativeLoader.checkAdStatus().getATTopAdInfo() != null){
            ATAdInfo atNativeAdInfo = nativeLoader.checkAdStatus().getATTopAdInfo();
            // ads from a custom adapter are taken out and dropped
            if(atNativeAdInfo != null && ToponEcpmUtil.isAdmobCustom(atNativeAdInfo.getExtInfoMap())){
                nativeLoader.getNativeAd();
            }
        }
        // Removing adId from the shared loaded set is what lets a later onNativeAdLoaded for the
        // same adId pass the -2009 duplicate check.
        unregisterLoadedAd();
    }

    /**
     * Returns true only when a non-express ad with material was bound into adContainer and the
     * container has a ViewGroup parent. Every other path logs and returns false.
     */
    @Override
    public boolean show(AdContainer adContainer) {
        markAdConsumed();
        // Clearing the flag makes isNotReady depend on the loader's own status again once the ad
        // has been taken out for showing.
        fetching = false;
        unregisterLoadedAd();
        AdLog.d("third", "[Topon] [原生] 开始调用show，adId：" + adId);
        if(nativeLoader != null){
            // Reuses the ad already pulled by getAspectRatio; otherwise takes it from the loader's
            // cache now.
            if(nativeAd == null){
                nativeAd = nativeLoader.getNativeAd();
            }
            if(nativeAd == null){
                AdLog.d("third", "[Topon] [原生] 展示失败33 nativeAd 为空");
            }
            // After the pull, the loader's next top ad is checked, and a custom-adapter one is
            // pulled and discarded so it cannot be served later.
            if(nativeLoader.checkAdStatus() != null && nativeLoader.checkAdStatus().getATTopAdInfo() != null){
                ATAdInfo atNativeAdInfo = nativeLoader.checkAdStatus().getATTopAdInfo();
                if(atNativeAdInfo != null && ToponEcpmUtil.isAdmobCustom(atNativeAdInfo.getExtInfoMap())){
                    nativeLoader.getNativeAd();
                }
            }
        }
        if (nativeAd != null) {
            AdLog.d("third", "[Topon] [原生] 开始show，adId：" + adId);
            // Impression and click are routed through networkFirmId, so their reports go to the
            // same network the load was reported under.
            nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    AdLog.d("third", "[Topon] [原生] show成功，adId：" + adId);
                    if(networkFirmId > -1){
                        onShownFromNetwork(networkFirmId);
                        // Revenue is reported from the impression only for mapped network 4, which
                        // has no ecpm value from the bid side at this point. It is skipped when the
                        // bid-won task already ran and reported it.
                        if(networkFirmId == 4 && (timeoutTask == null || timeoutTask.isCancelled())){
                            AdRevenueInfo adRevenueInfo = ToponEcpmUtil.buildRevenueInfo(atAdInfo, 3);
                            reportRevenue(adRevenueInfo);
                        }
                    }else{
                        onShown();
                    }
                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    AdLog.d("third", "[Topon] [原生] 点击，adId：" + adId);
                    if(networkFirmId > -1){
                        onClickedFromNetwork(networkFirmId);
                    }else{
                        onClicked();
                    }
                }

                @Override
                public void onAdVideoStart(ATNativeAdView nativeAdView) {
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView nativeAdView) {
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView nativeAdView, int i) {
                }

                @Override
                public void onDeeplinkCallback(ATNativeAdView nativeAdView, ATAdInfo atAdInfo, boolean b) {
                }
            });
            // The ad's close button ends the ad through onClosed.
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                    onClosed();
                }
            });
            // Express ads render their own view and are not handled here. They, and ads with no
            // material, fall through to return false.
            if (!nativeAd.isNativeExpress() && nativeAd.getAdMaterial() != null) {
                try {
                    // The application context is used only for the main image view; every other
                    // view is built with the container's context.
                    Context context = AdSdkManager.getInstance().getAppContext();
                    ATNativeAdView nativeAdView = new ATNativeAdView(adContainer.getContext());
                    // The SDK wrapper view is inserted at index 0 of the container's parent. The
                    // container itself moves into it at the end.
                    if(adContainer.getParent() instanceof ViewGroup){
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.END_OF);
                        ((ViewGroup)adContainer.getParent()).addView(nativeAdView, 0, layoutParams);
                    }
                    ATNativePrepareInfo prepareInfo = new ATNativePrepareInfo();
                    IATThirdPartyMaterial nativeAd1 = nativeAd.getAdMaterial();
                    // Collects only the views that are actually filled. A field with empty text is
                    // hidden and stays out of the click list.
                    ArrayList<View> clickViews = new ArrayList<>();
                    String title = nativeAd1.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        adContainer.setTitle(title);
                        prepareInfo.setTitleView(adContainer.getTitleView());
                        clickViews.add(adContainer.getTitleView());
                        adContainer.getTitleView().setVisibility(View.VISIBLE);
                    }else {
                        adContainer.getTitleView().setVisibility(View.GONE);
                    }
                    String desc = nativeAd1.getDescriptionText();
                    if (!TextUtils.isEmpty(desc)) {
                        adContainer.setDesc(desc);
                        prepareInfo.setDescView(adContainer.getDescView());
                        clickViews.add(adContainer.getDescView());
                        adContainer.getDescView().setVisibility(View.VISIBLE);
                    }else {
                        adContainer.getDescView().setVisibility(View.GONE);
                    }
                    View ioView = nativeAd1.getAdIconView();
                    String iconUrl = nativeAd1.getIconImageUrl();
                    // Clears the icon slot so a reused container does not keep a previous ad's
                    // icon.
                    adContainer.getAdIconView().removeAllViews();
                    ATNativeImageView iconImage = new ATNativeImageView(adContainer.getContext());
                    // A view supplied by the network wins over the icon URL. With neither, the
                    // slot goes INVISIBLE rather than GONE, so its layout space is kept.
                    if(ioView != null){
                        adContainer.getAdIconView().addView(ioView);
                        prepareInfo.setIconView(ioView);
                        clickViews.add(ioView);
                        adContainer.getAdIconView().setVisibility(View.VISIBLE);
                    }else if(!TextUtils.isEmpty(iconUrl)){
                        adContainer.getAdIconView().addView(iconImage);
                        iconImage.setImage(iconUrl);
                        prepareInfo.setIconView(iconImage);
                        clickViews.add(iconImage);
                        adContainer.getAdIconView().setVisibility(View.VISIBLE);
                    }else{
                        adContainer.getAdIconView().setVisibility(View.INVISIBLE);
                    }
                    String callToAction = nativeAd1.getCallToActionText();
                    if (!TextUtils.isEmpty(callToAction)) {
                        adContainer.setcallToActionViewText(callToAction);
                        prepareInfo.setCtaView(adContainer.getCallToActionView());
                        clickViews.add(adContainer.getCallToActionView());
                        adContainer.getCallToActionView().setVisibility(View.VISIBLE);
                    }else {
                        adContainer.getCallToActionView().setVisibility(View.GONE);
                    }
                    FrameLayout mediaContainer = new FrameLayout(adContainer.getContext());
                    // The SDK may hand back a video or media view for mediaContainer. When it
                    // returns null, the main image URL is tried next, and then the media area is
                    // hidden.
                    View videoView = nativeAd1.getAdMediaView(mediaContainer);
                    FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mediaContainer.removeAllViews();
                    if(videoView != null){
                        // Android refuses to add a view that already has a parent, so the media
                        // view is detached from its old parent first.
                        if(videoView.getParent() != null){
                            ((ViewGroup)videoView.getParent()).removeView(videoView);
                        }
                        videoParams.gravity = Gravity.CENTER;
                        videoView.setLayoutParams(videoParams);
                        mediaContainer.addView(videoView, videoParams);
                        clickViews.add(videoView);
                        mediaContainer.setVisibility(View.VISIBLE);
                    }else if(!TextUtils.isEmpty(nativeAd1.getMainImageUrl())) {
                        ATNativeImageView mainImage = new ATNativeImageView(context);
                        mainImage.setImage(nativeAd1.getMainImageUrl());
                        mainImage.setLayoutParams(videoParams);
                        mediaContainer.addView(mainImage, videoParams);
                        // Only the image branch registers a main image view with prepareInfo. A
                        // video view is added only to the click list.
                        prepareInfo.setMainImageView(mainImage);
                        clickViews.add(mainImage);
                        mediaContainer.setVisibility(View.VISIBLE);
                    }else{
                        mediaContainer.removeAllViews();
                        mediaContainer.setVisibility(View.GONE);
                    }
                    // The media area is added even when it is hidden, so the media slot holds it
                    // in either case.
                    adContainer.getMediaView().addView(mediaContainer);
                    ATNativeImageView logoImage = new ATNativeImageView(adContainer.getContext());
                    String chioceImage = nativeAd1.getAdChoiceIconUrl();
                    Bitmap chioceBitmap = nativeAd1.getAdLogo();
                    // An ad-choice URL is preferred over the logo bitmap. Only the URL-loaded
                    // image is registered as the ad logo view in prepareInfo.
                    if (!TextUtils.isEmpty(chioceImage)) {
                        logoImage.setImage(chioceImage);
                        prepareInfo.setAdLogoView(logoImage);
                        logoImage.setVisibility(View.VISIBLE);
                    } else if(chioceBitmap != null) {
                        logoImage.setImageBitmap(chioceBitmap);
                        logoImage.setVisibility(View.VISIBLE);
                    } else {
                        logoImage.setImageBitmap(null);
                        logoImage.setVisibility(View.GONE);
                    }
                    // The ad-choices slot is optional in AdContainer. Without it the logo is built
                    // but never attached.
                    if(adContainer.getAdChoicesView() != null) {
                        adContainer.getAdChoicesView().addView(logoImage);
                    }
                    prepareInfo.setClickViewList(clickViews);
                    // The container is moved from its parent into nativeAdView, and the SDK then
                    // renders and prepares the ad with the collected views. If the parent is not a
                    // ViewGroup, nothing is moved and show returns false.
                    if (adContainer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adContainer.getParent()).removeView(adContainer);
                        nativeAdView.addView(adContainer);
                        nativeAd.renderAdContainer(nativeAdView, adContainer);
                        nativeAd.prepare(nativeAdView, prepareInfo);
                        return true;
                    }
                } catch(Throwable e) {
                    AdLog.d("third", "[Topon] [原生] 展示失败1" + e.getMessage());
                }
                AdLog.d("third", "[Topon] [原生] 展示失败2");
            } else {
                AdLog.d("third", "[Topon] [原生] 展示失败0");
            }
            return false;
        } else {
            AdLog.d("third", "[Topon] [原生] 展示失败33 nativeAd 为空");
            return false;
        }
    }

    @Override
    public void onBidInfo(String adId, AdEventData adEventData) {
    }

    public NativeAd nativeAd;
    public boolean fetching = false;

    /**
     * Looks up the platform registered under id 26 and, when it is a ToponPlatform, removes this
     * adapter's current adId from its shared loaded set. Any other platform type leaves nothing to
     * remove.
     */
    public void unregisterLoadedAd() {
        AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
        if (adPlatform instanceof ToponPlatform) {
            ((ToponPlatform) adPlatform).removeLoadedAdId(adId);
        }
    }

    /**
     * Drops the ad and the loader, so isNotReady then reports not ready and show returns false. A
     * load callback that arrives later finds nativeLoader null and ends in onLoadFailed, never in
     * onLoaded.
     */
    @Override
    public void destroy() {
        AdLog.d("third", "[Topon] [原生] 调用destroy");
        fetching = false;
        nativeAd = null;
        nativeLoader = null;
    }

    /**
     * Returns 0 while not ready. Otherwise the ad is pulled from the loader if needed and its
     * video dimensions are used first, then its main image dimensions.
     */
    @Override
    public double getAspectRatio() {
        if(isNotReady()){
            return 0;
        }else{
            if (nativeLoader != null) {
                if (nativeAd == null) {
                    // This flag is set before the pull and is not cleared here, so isNotReady
                    // reports ready until the ad is shown, destroyed or a new load starts, even
                    // though the loader's cache no longer holds this ad.
                    fetching = true;
                    nativeAd = nativeLoader.getNativeAd();
                }
                if (nativeAd != null && nativeAd.getAdMaterial() != null) {
                    float videoWidth = nativeAd.getAdMaterial().getVideoWidth();
                    float videoHeight = nativeAd.getAdMaterial().getVideoHeight();
                    float imageWidth = nativeAd.getAdMaterial().getMainImageWidth();
                    float imageHeight = nativeAd.getAdMaterial().getMainImageHeight();
                    // Example: video 1280x720 gives 1280/720 ≈ 1.78. With video 0x0 and image
                    // 1200x628 the result is ≈ 1.91. With neither dimension pair positive it
                    // returns 0.
                    if (videoWidth > 0.0f && videoHeight > 0.0f) {
                        return videoWidth / videoHeight;
                    }
                    if (imageWidth > 0.0f && imageHeight > 0.0f) {
                        return imageWidth / imageHeight;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Ready when getAspectRatio has already pulled the ad into nativeAd. Otherwise it is ready
     * only when the loader exists and its status reports ready.
     */
    @Override
    public boolean isNotReady() {
        if (fetching) {
            return false;
        }
        return nativeLoader == null || nativeLoader.checkAdStatus() == null || !nativeLoader.checkAdStatus().isReady();
    }

    /**
     * Starts a fresh request for adId and replaces any previous loader. The result arrives through
     * onNativeAdLoaded or onNativeAdLoadFail.
     */
    @Override
    public void load(String adId, Map<String, Object> extra) {
        // Stored before the listeners are built because their callbacks and unregisterLoadedAd
        // read the field.
        this.adId = adId;
        fetching = false;
        AdLog.d("third", "[Topon] [原生] 开始加载，adId：" + adId);
        Context context = AdSdkManager.getInstance().getAppContext();
        nativeLoader = new ATNative(context, adId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // Stays 0 unless the top ad maps to network 4, so every other network reports a
                // bid price of 0 here.
                double ecpm2 = 0;
                if(nativeLoader != null && nativeLoader.checkAdStatus() != null  && nativeLoader.checkAdStatus().getATTopAdInfo() != null){
                    ATAdInfo atNativeAdInfo = nativeLoader.checkAdStatus().getATTopAdInfo();
                    if(atNativeAdInfo != null){
                        networkFirmId = ToponEcpmUtil.mapNetworkId(atNativeAdInfo.getNetworkFirmId());
                        // The ad has loaded, so the pending bid-won task is cancelled. The
                        // impression handler then reports the revenue instead, because it finds
                        // the task cancelled.
                        if(networkFirmId == 4){
                            if(timeoutTask != null){
                                TaskScheduler.cancel(timeoutTask);
                            }
                            // The negated test also catches NaN. For example, ecpm 0 leads to an
                            // estimate from the bounds 2.5 and 20.5 for this placement, and a
                            // second load then reuses that estimate.
                            if(!(ecpm > 0)){
                                ecpm = ToponEcpmUtil.estimateEcpm(2.5, 20.5, atNativeAdInfo.getPlacementId());
                            }
                            ecpm2 = ecpm;
                        }
                    }
                }
                // The bid price is set before the checks below, so it stands even when this
                // callback ends in onLoadFailed.
                setBidPrice(ecpm2);
                AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
                if(adPlatform instanceof ToponPlatform){
                    // Another load already holds this adId in the shared set, so this result is
                    // reported as a failure with code -2009.
                    if(((ToponPlatform) adPlatform).hasLoadedAdId(adId)){
                        onLoadFailed(-2009, 0, "load interstitial exception, platformId = 26error : ad has loaded adId : " + adId);
                        return;
                    }
                }else{
                    onLoadFailed(-2006, 0, "load interstitial exception, platformId = 26error : adPlatform error adId : " + adId);
                    return;
                }
                if(nativeLoader != null && nativeLoader.checkAdStatus() != null  && nativeLoader.checkAdStatus().getATTopAdInfo() != null){
                    ATAdInfo atNativeAdInfo = nativeLoader.checkAdStatus().getATTopAdInfo();
                    // A custom-adapter ad is taken out of the cache and discarded, and the load
                    // fails with code 3, so it is never shown.
                    if(atNativeAdInfo != null && ToponEcpmUtil.isAdmobCustom(atNativeAdInfo.getExtInfoMap())){
                        markAdConsumed();
                        nativeLoader.getNativeAd();
                        AdLog.d("third", "[Topon] [原生] 加载到自定义Adapter，强制失败，adId：" + adId);
                        onLoadFailed(3, 0, "load failed custom");
                        return;
                    }
                    // Registering adId here is what makes a later load of the same adId fail with
                    // -2009 until show or prepare releases it.
                    AdPlatform loadedPlatform = PlatformRegistry.getInstance().getPlatform(26);
                    if (loadedPlatform instanceof ToponPlatform) {
                        ((ToponPlatform) loadedPlatform).addLoadedAdId(ToponNativeAdapter.this.adId);
                    }
                    if(atNativeAdInfo != null) {
                        networkFirmId = ToponEcpmUtil.mapNetworkId(atNativeAdInfo.getNetworkFirmId());
                    }
                    // AdMob ads report the stored estimate as ecpm; every other network reports
                    // the ecpm from the SDK's ad info.
                    if(atNativeAdInfo != null) {
                        if(ToponEcpmUtil.isAdmobNetwork(atNativeAdInfo.getNetworkFirmId())) {
                            AdLog.d("third", "[Topon] [原生] 计算ecpm2：" + ecpm);
                            setEcpm(ecpm);
                        } else {
                            setEcpm(atNativeAdInfo.getEcpm());
                        }
                    }
                    AdLog.d("third", "[Topon] [原生] 加载成功，adId：" + adId);
                    if(networkFirmId > -1){
                        onLoadedFromNetwork(networkFirmId);
                    }else{
                        onLoaded();
                    }
                } else {
                    // The callback fired but the loader holds no top ad info, so the load is
                    // reported as a failure with code -9999.
                    AdLog.d("third", "[Topon] [原生] 加载失败，adId：" + adId + " code：-9999 message：failedToReceiveAd");
                    onLoadFailed(-9999, 0, "failedToReceiveAd");
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // Every SDK load failure reaches onLoadFailed with -1001 as the first code and the
                // network's own code second.
                setBidPrice(0);
                String failMessage = "failedToReceiveAd";
                int failCode = -100;
                if(adError != null) {
                    String errorCode = adError.getCode();
                    failMessage = adError.getDesc();
                    // Example: code "4001" gives 4001. A non-numeric code keeps -100, and a null
                    // adError keeps both defaults.
                    try{
                        failCode = Integer.parseInt(errorCode);
                    }catch (Exception e){
                        // keep the default code when the error code is not numeric
                    }
                }
                AdLog.d("third", "[Topon] [原生] 加载失败，adId：" + adId + " code：" + failCode + " message：" + failMessage);
                onLoadFailed(-1001, failCode, failMessage);
            }
        });
        nativeLoader.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
            }

            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                if(atAdInfo != null){
                    AdLog.d("third", "[Topon] [原生] Source开始竞价，adId：" + adId + " atAdInfo:" + atAdInfo.getAdsourceId());
                }
            }

            // For mapped network 4 the bid-won report is delayed 30 ms. If onNativeAdLoaded
            // arrives first, it cancels the report.
            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                if (atAdInfo != null) {
                    AdLog.d("third", "[Topon] [原生] Source竞价成功，adId：" + adId + " atAdInfo:" + atAdInfo.getAdsourceId() + " ecpm:" + atAdInfo.getEcpm());
                    if(ToponEcpmUtil.mapNetworkId(atAdInfo.getNetworkFirmId()) == 4) {
                        timeoutTask = TaskScheduler.schedule(() -> {
                            AdLog.d("third", "onBidWon11：" + adId + " ecpm:" + atAdInfo.getEcpm());
                            // Reports the bid with the winning ecpm, then reports revenue from the
                            // same ad info. The impression handler skips its own report after this
                            // has run.
                            onBidWon(atAdInfo.getEcpm());
                            AdRevenueInfo adRevenueInfo = ToponEcpmUtil.buildRevenueInfo(atAdInfo, 3);
                            reportRevenue(adRevenueInfo);
                        }, 30, TimeUnit.MILLISECONDS);
                    }
                }
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                if(atAdInfo != null) {
                    AdLog.d("third", "[Topon] [原生] Source竞价失败，adId：" + adId + " atAdInfo:" + atAdInfo.getAdsourceId() + " ecpm:" + atAdInfo.getEcpm());
                    // Only a network-4 bid failure is reported as a lost bid; failures from other
                    // sources are just logged.
                    if(ToponEcpmUtil.mapNetworkId(atAdInfo.getNetworkFirmId()) == 4) {
                        onBidLost();
                    }
                }
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
            }

        });
        // The adId is released only when the new loader reports no ready ad for it. An
        // already-ready loader keeps its registration.
        if(nativeLoader.checkAdStatus() == null || !nativeLoader.checkAdStatus().isReady()){
            unregisterLoadedAd();
        }
        // The request starts only after both listeners are attached, so no early callback is
        // missed.
        nativeLoader.makeAdRequest();
    }

}
