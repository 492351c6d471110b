/*
 * Relays full-screen events from a rewarded interstitial to its AdmobRewardedInterstitialAd,
 * reached through the load callback, its loader and that loader's owner. Show and click events go
 * out by ad source index when the owner's source id maps to one, and without a source otherwise.
 */
package app.ads.rewarded;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

import app.ads.rewarded.RewardedInterstitialLoader.RewardedInterstitialLoadCallback;
import appui.EventLogger;
import rewarded.AdUtils;

public final class RewardedInterstitialFullScreenCallback extends FullScreenContentCallback {
    public final RewardedInterstitialLoadCallback loadCallback;

    @Override
    public final void onAdShowedFullScreenContent() {
        // Clearing the ad as soon as it is on screen stops a second show of the same ad; a new
        // load is needed.
        this.loadCallback.loader.owner.rewardedInterstitialAd = null;
        EventLogger.appendAndLog(new StringBuilder("[Admob] [激励式插页] show成功，adId："), this.loadCallback.loader.owner.adId, "third");
        // The source id comes from load time; a negative index means it is not mapped.
        int index = AdUtils.getSourceIndex(this.loadCallback.loader.owner.adSourceId);
        if (index > -1) {
            this.loadCallback.loader.owner.notifyShownBySource(index);
        } else {
            this.loadCallback.loader.owner.notifyShown();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        EventLogger.appendAndLog(new StringBuilder("[Admob] [激励式插页] 关闭，adId："), this.loadCallback.loader.owner.adId, "third");
        // Dismissal is reported as closed whichever source served the ad.
        this.loadCallback.loader.owner.notifyClosed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.d("third", new StringBuilder("[Admob] [激励式插页] show失败，adId：").append(this.loadCallback.loader.owner.adId).append(" code：").append(adError.getCode()).append(" message：").append(adError.toString()).toString());
        // -4001 marks a show failure; the message joins the owner's tag, the ad id and the SDK
        // error text.
        this.loadCallback.loader.owner.notifyShowFailed(-4001, adError.getCode(), this.loadCallback.loader.owner.tag + " | adId = " + this.loadCallback.loader.owner.adId + " | " + adError.toString());
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        EventLogger.appendAndLog(new StringBuilder("[Admob] [激励式插页] 点击，adId："), this.loadCallback.loader.owner.adId, "third");
        // Routed the same way as the show event, so clicks and impressions are attributed to the
        // same source.
        int index = AdUtils.getSourceIndex(this.loadCallback.loader.owner.adSourceId);
        if (index > -1) {
            this.loadCallback.loader.owner.notifyClickedBySource(index);
        } else {
            this.loadCallback.loader.owner.notifyClicked();
        }
    }

    public RewardedInterstitialFullScreenCallback(RewardedInterstitialLoadCallback rewardedInterstitialLoadCallback) {
        this.loadCallback = rewardedInterstitialLoadCallback;
    }
}
