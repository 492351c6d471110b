/*
 * Stand-in for FloatingX (io.github.petterpx:floatingx), its entry object FloatingX, called by
 * app/ui/task/ListenNewsFloatingUpdateTask.kt and DismissOnClick.kt.
 * Why a stand-in: no registry here serves the library, and the app carries only parts of its copy: its
 * control (app.floating.FloatingXController, which binds the view's actions) is there, the entry and the
 * app-scope platform provider are not. Plain local behaviour: one floating view (the config's layout)
 * shown in the content of the top activity, moved along as activities resume.
 */
package com.petterp.floatingx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import app.floating.FloatingXController;
import app.floating.HelperResetter;
import app.ui.task.DismissListener;
import com.petterp.floatingx.assist.helper.FxAppHelper;
import com.petterp.floatingx.listener.control.IFxAppControl;
import com.petterp.floatingx.view.FxViewHolder;
import com.zaldatix.android.brivobex.ActivityLifecycleListener;
import fx.helper.FxConfig;
import fx.log.FxLogger;
import java.util.List;
import screen.ScreenState;
import ui.state.ScreenController;

/** The library's entry: install one floating view, reach its control, hide it. */
public final class FloatingX {
    private static Control control;

    private FloatingX() {
    }

    /** Whether a floating view is installed. */
    public static boolean isInstalled() {
        return control != null;
    }

    /** Installs the floating view the config describes and returns its control. */
    public static synchronized IFxAppControl install(FxAppHelper config) {
        if (control == null) control = new Control(config);
        return control;
    }

    /** The installed view's control. */
    public static IFxAppControl control() {
        return control;
    }

    /** Hides the floating view and uninstalls it. */
    public static void uninstallAll() {
        Control c = control;
        control = null;
        if (c != null) c.remove();
    }

    /** The app's control over the app-scope platform below. */
    public static final class Control extends FloatingXController<FxConfig, ScreenController<FxConfig>>
            implements IFxAppControl {
        private final Platform platform;

        Control(FxAppHelper config) {
            super(new FxConfig());
            getHelper().setFxLog(new FxLogger("Fx-app-" + config.tag));
            platform = new Platform(config);
            setPlatformProvider(platform);
            set_animationProvider(new HelperResetter<>(getHelper()));
            setPopupDelegate(createPlatformProvider(getHelper(), platform));
            ((Application) config.context.getApplicationContext()).registerActivityLifecycleCallbacks(platform);
        }

        /** Whether the view is on screen. */
        @Override
        public boolean isShow() {
            return isShowing();
        }

        /** The content the view shows: its actions and cover. */
        @Override
        public void updateViewContent(DismissListener content) {
            setDismissListener(content);
        }

        @Override
        public ScreenController<FxConfig> createProvider(FxConfig fxConfig) {
            return platform;
        }

        void remove() {
            cancel();
            ((Application) platform.config.context.getApplicationContext()).unregisterActivityLifecycleCallbacks(platform);
        }
    }

    /** The view in the top activity's content; it starts from the app's own activity stack. */
    static final class Platform implements ScreenController<FxConfig>, Application.ActivityLifecycleCallbacks {
        final FxAppHelper config;
        private final ScreenState state = new ScreenState();
        private Activity activity;
        private boolean shown;

        Platform(FxAppHelper config) {
            this.config = config;
            List<Activity> stack = ActivityLifecycleListener.Companion.getActivityStack();
            if (!stack.isEmpty()) activity = stack.get(stack.size() - 1);
        }

        @Override
        public ScreenState getState() {
            return state;
        }

        /** Builds the view once; false while no activity can hold it. */
        @Override
        public boolean isLoading() {
            if (activity == null) return false;
            if (state.getContainerView() == null) {
                FrameLayout container = new FrameLayout(activity.getApplicationContext());
                View view = LayoutInflater.from(activity).inflate(config.layoutId, container, false);
                container.addView(view);
                state.setContainerView(container);
                state.setViewHolder(new FxViewHolder(view));
            }
            return true;
        }

        @Override
        public Boolean isVisible() {
            return null;
        }

        @Override
        public void show() {
            shown = true;
            attach();
        }

        @Override
        public void prepare() {
            shown = false;
            detach();
        }

        @Override
        public void reset() {
            prepare();
            state.setContainerView(null);
            state.setViewHolder(null);
        }

        private void attach() {
            FrameLayout view = state.getContainerView();
            if (!shown || activity == null || view == null) return;
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null || view.getParent() == content) return;
            detach();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM);
            if (config.fxBorderMargin != null) {
                lp.leftMargin = (int) config.fxBorderMargin.l;
                lp.topMargin = (int) config.fxBorderMargin.t;
                lp.rightMargin = (int) config.fxBorderMargin.r;
                lp.bottomMargin = (int) config.fxBorderMargin.b;
            }
            view.setVisibility(View.VISIBLE);
            content.addView(view, lp);
        }

        private void detach() {
            View view = state.getContainerView();
            if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        }

        @Override
        public void onActivityResumed(Activity a) {
            activity = a;
            attach();
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (activity == a) detach();
        }

        @Override
        public void onActivityCreated(Activity a, Bundle b) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle b) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (activity == a) activity = null;
        }
    }
}
