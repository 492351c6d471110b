/*
 * Stand-in for the AnyThink/TopOn SDK (com.anythink.sdk), class nativead.api.ATNativePrepareInfo.
 * Why a stand-in: the real SDK is served from TopOn's own repository (not reachable here) and
 * needs its ad servers. Plain local behaviour, no network: a load reports a loaded ad on the main
 * looper, show runs the shown/reward/closed callbacks, and the views are plain Android views. The
 * ads carry no price and no network firm (networkFirmId -1).
 */
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareInfo {
    private View titleView;
    private View descView;
    private View iconView;
    private View ctaView;
    private View mainImageView;
    private View adLogoView;
    private List<View> clickViewList = new ArrayList<>();

    public void setTitleView(View view) {
        this.titleView = view;
    }

    public void setDescView(View view) {
        this.descView = view;
    }

    public void setIconView(View view) {
        this.iconView = view;
    }

    public void setCtaView(View view) {
        this.ctaView = view;
    }

    public void setMainImageView(View view) {
        this.mainImageView = view;
    }

    public void setAdLogoView(View view) {
        this.adLogoView = view;
    }

    public void setClickViewList(List<View> views) {
        this.clickViewList = views == null ? new ArrayList<View>() : views;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }
}
