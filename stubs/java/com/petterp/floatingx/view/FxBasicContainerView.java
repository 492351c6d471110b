/*
 * Stand-in for FloatingX (io.github.petterpx:floatingx), class FxBasicContainerView.
 * Why a stand-in: no registry available here serves this library. The app carries its own copy of
 * FloatingX's helper and controller code (packages fx.*, floating.*, app.floating); only these public
 * types of the library are needed, written from their callers.
 */
package com.petterp.floatingx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import fx.helper.FxConfig;

/** The floating window's container. */
public class FxBasicContainerView extends FrameLayout {

    public FxBasicContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called before the window is cancelled: nothing to undo in the plain container. */
    public void preCancelAction() {
    }

    /** The floating window's config, given by the helper that builds this container. */
    public FxConfig helper;

    public FxBasicContainerView(FxConfig helper, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.helper = helper;
    }
}
