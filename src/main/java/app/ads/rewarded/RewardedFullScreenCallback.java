package app.ads.rewarded;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

import appui.EventLogger;
import rewarded.AdUtils;

/**
 * Maps full-screen events of a rewarded ad to owner notifications as
 * RewardedInterstitialFullScreenCallback does, by source where the source is known.
 */
public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final AdmobRewardedAd owner;

    @Override
    public final void onAdShowedFullScreenContent() {
        // Each loaded ad can be shown once only.
        owner.rewardedAd = null;
        EventLogger.appendAndLog(new StringBuilder("[Admob] [激励] show成功，adId："), owner.adId, "third");
        int index = AdUtils.getSourceIndex(owner.adSourceId);
        if (index > -1) {
            owner.notifyShownByNetwork(index);
        } else {
            owner.notifyShown();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        EventLogger.appendAndLog(new StringBuilder("[Admob] [激励] 关闭，adId："), owner.adId, "third");
        owner.notifyClosed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.d("third", "[Admob] [激励] show失败，adId：" + owner.adId + " code：" + adError.getCode() + " message：" + adError);
        owner.notifyShowFailed(-4001, adError.getCode(), owner.tag + " | adId = " + owner.adId + " | " + adError);
    }

    @Override
    public final void onAdClicked() {
        EventLogger.appendAndLog(new StringBuilder("[Admob] [激励] 点击，adId："), owner.adId, "third");
        int index = AdUtils.getSourceIndex(owner.adSourceId);
        if (index > -1) {
            owner.notifyClickedByNetwork(index);
        } else {
            owner.notifyClicked();
        }
    }

    public RewardedFullScreenCallback(AdmobRewardedAd owner) {
        this.owner = owner;
    }
}
