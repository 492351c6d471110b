/*
 * Stand-in for the jalvator ad SDK's native ad container view (named adview.AdContainer in the
 * sources), into which ads.topon.ToponNativeAdapter binds a self-rendered ad.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * A vertical LinearLayout holding the ad-choices slot, icon slot, title, description, media slot and
 * call-to-action, in that order.
 */
package adview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdContainer extends LinearLayout {
    private final FrameLayout adChoicesView;
    private final FrameLayout adIconView;
    private final TextView titleView;
    private final TextView descView;
    private final FrameLayout mediaView;
    private final TextView callToActionView;

    public AdContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        adChoicesView = new FrameLayout(context);
        adIconView = new FrameLayout(context);
        titleView = new TextView(context);
        descView = new TextView(context);
        mediaView = new FrameLayout(context);
        callToActionView = new TextView(context);
        addView(adChoicesView);
        addView(adIconView);
        addView(titleView);
        addView(descView);
        addView(mediaView);
        addView(callToActionView);
    }

    public FrameLayout getAdChoicesView() {
        return adChoicesView;
    }

    public FrameLayout getAdIconView() {
        return adIconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDescView() {
        return descView;
    }

    public FrameLayout getMediaView() {
        return mediaView;
    }

    public TextView getCallToActionView() {
        return callToActionView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public void setcallToActionViewText(String text) {
        callToActionView.setText(text);
    }
}
