/*
 * Stand-in for FloatingX (io.github.petterpx:floatingx), class FxAppHelper (with the fields of its base
 * FxBasisHelper that the app sets), called by app/ui/task/ListenNewsFloatingUpdateTask.kt.
 * Why a stand-in: no registry here serves the library, and the app carries only parts of its copy. Plain
 * local behaviour: one floating view (the config's layout) shown in the content of the resumed activity.
 */
package com.petterp.floatingx.assist.helper;

import android.app.Application;
import com.petterp.floatingx.assist.FxAdsorbDirection;
import com.petterp.floatingx.assist.FxBorderMargin;
import com.petterp.floatingx.assist.FxDisplayMode;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.assist.FxScopeType;
import com.petterp.floatingx.listener.IFxViewLifecycle;
import java.util.List;

/** The floating view's configuration: its tag, layout, place and behaviour. */
public class FxAppHelper {
    public final String tag;
    public final Application context;
    public final FxScopeType scope;
    /** Layout of the floating view. */
    public int layoutId;
    /** Offset from the gravity's place, and the default x and y. */
    public float offsetX;
    public float offsetY;
    public float defaultY;
    public float defaultX;
    public FxGravity gravity;
    public FxBorderMargin fxBorderMargin;
    public FxDisplayMode displayMode;
    public FxAdsorbDirection adsorbDirection;
    public boolean enableEdgeAdsorption;
    public boolean enableEdgeRebound;
    public boolean enableAnimation;
    public boolean enableClickListener;
    public List<IFxViewLifecycle> iFxViewLifecycles;
    public String fxLogTag;
    private boolean enableFx;
    private String logScope;

    public FxAppHelper(String tag, Application context, List<String> blackFilterList, List<String> whiteInsertList,
                       boolean isAllInstall, FxScopeType scope) {
        this.tag = tag;
        this.context = context;
        this.scope = scope;
    }

    /** Whether the floating view is enabled. */
    public void setEnableFx(boolean enableFx) {
        this.enableFx = enableFx;
    }

    /** Starts the log for the scope ("app" or "system"). */
    public void initLog(String scope) {
        this.logScope = scope;
    }
}
