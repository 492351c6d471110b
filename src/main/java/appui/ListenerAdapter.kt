package appui

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PostKeyboardRunnable
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCanceledListener
import com.zaldatix.android.brivobex.ui.post.PostActivity
/* Library internals (androidx InputConnectionCompat/ContentInfoCompat, ExoPlayer ListenerSet and DisplayHelper), not rebuilt; left out:
import contentinfo.ContentInfoHolder
import inputcontent.CommitContentListener
import inputcontent.InputContentInfoHolder
import listeners.ListenerRegistry
*/
import pages.RefreshablePage
/* Library internals (androidx InputConnectionCompat/ContentInfoCompat, ExoPlayer ListenerSet and DisplayHelper), not rebuilt; left out:
import player.PlayerApi
import playerimpl.PlaybackState
*/
import rewarded.AdUtils
import app.ads.rewarded.AdmobRewardedAd

// Each callback casts the wrapped target to the type that callback works on.
class ListenerAdapter(private val target: Any) :
		/* Library internals (androidx InputConnectionCompat/ContentInfoCompat, ExoPlayer ListenerSet and DisplayHelper), not rebuilt; left out:
		CommitContentListener, ListenerRegistry.Event, VideoFrameReleaseHelper.DisplayHelper.Listener,
		*/
		OnUserEarnedRewardListener, OnCanceledListener,
		SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {

	override fun onActivityResult(result: ActivityResult) {
		val activity = target as PostActivity
		// -1 is Activity.RESULT_OK; login types 1 to 3 all reload, and any other type leaves the
		// dialog shown.
		if (result.resultCode == -1) {
			val data = result.data
			val extra = data?.getIntExtra("result_key_login_type", -1)
			if (extra != null && extra == 1) {
				activity.dismissLoadingDialog()
				activity.reloadAfterLogin()
			} else if (extra != null && extra == 2) {
				activity.dismissLoadingDialog()
				activity.reloadAfterLogin()
			} else if (extra != null && extra == 3) {
				activity.dismissLoadingDialog()
				activity.reloadAfterLogin()
			}
		} else {
			// Any non-OK result, cancel included, dismisses the dialog and posts a delayed
			// follow-up after 500 ms.
			activity.dismissLoadingDialog()
			activity.sortBinding().contentView.postDelayed(PostKeyboardRunnable(activity, 6), 500L)
		}
	}

	/* Library internals (androidx InputConnectionCompat/ContentInfoCompat, ExoPlayer ListenerSet and DisplayHelper), not rebuilt; left out:
	override fun onCommitContent(
			contentInfo: InputContentInfoHolder,
			flags: Int,
			extras: Bundle?
	): Boolean {
		var bundle: Bundle? = extras
		val platformContentInfo: Any = contentInfo.impl
		val shimContentInfo = platformContentInfo as InputContentInfoHolder.Api25Impl
		// Flag bit 1 asks for permission on the content URI; if it cannot be granted the commit is
		// rejected.
		if (flags and 1 != 0) {
			try {
				shimContentInfo.requestPermission()
			} catch (e: Exception) {
				return false
			}
			val inputContentInfo = shimContentInfo.getInputContentInfo() as InputContentInfo
			// Copies the extras so the caller's bundle is not modified.
			bundle = if (bundle == null) Bundle() else Bundle(bundle)
			bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
		}
		val clipData = ClipData(shimContentInfo.info.description, ClipData.Item(shimContentInfo.info.contentUri))
		// Both builders get source 2 and the same clip; only the implementation depends on API 31.
		val builder: ContentInfoHolder.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			ContentInfoHolder.Api31Builder(clipData, 2)
		} else {
			ContentInfoHolder.LegacyBuilder(clipData, 2)
		}
		builder.setLinkUri(shimContentInfo.info.linkUri)
		builder.setExtras(bundle)
		// True only when the view consumed all content, leaving nothing to return.
		return ViewCompat.performReceiveContent(target as View, builder.build()) == null
	}
	*/

	/**
	 * Both refresh flags are always passed as true.
	 */
	override fun onRefresh() {
		(target as RefreshablePage).refresh(true, true)
	}

	override fun onCanceled() {
		(target as Function0<*>).invoke()
	}

	override fun onUserEarnedReward(item: RewardItem) {
		val rewardedAd = target as AdmobRewardedAd
		LogHelper.appendAndLog(StringBuilder().append("[Admob] [\u6fc0\u52b1] \u83b7\u5956\uff0cadId\uff1a"), rewardedAd.adId, "third")
		val index = AdUtils.getSourceIndex(rewardedAd.adSourceId)
		// A negative index means the ad source is not known, so the reward is sent without an
		// index.
		if (index > -1) {
			rewardedAd.notifyReward(item.amount, index)
		} else {
			rewardedAd.notifyReward(item.amount)
		}
	}

	/* Library internals (androidx InputConnectionCompat/ContentInfoCompat, ExoPlayer ListenerSet and DisplayHelper), not rebuilt; left out:
	/**
	 * target supplies the state; the listener argument is cast and receives its suppression
	 * reason.
	 */
	override fun invoke(listener: Any?) {
		val playbackState = target as PlaybackState
		(listener as PlayerApi.Listener).onPlaybackSuppressionReasonChanged(playbackState.suppressionReason)
	}
	*/

	/* Library internals (androidx InputConnectionCompat/ContentInfoCompat, ExoPlayer ListenerSet and DisplayHelper), not rebuilt; left out:
	override fun onDefaultDisplayChanged(display: Display?) {
		VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display)
	}
	*/
}
