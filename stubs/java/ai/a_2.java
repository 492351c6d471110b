/*
 * Stand-in for FloatingX (io.github.petterpx:floatingx), under the obfuscated name that the app's
 * bundled copy of the library calls (app/ui/task/ListenNewsFloatingUpdateTask.kt, DismissOnClick.kt).
 * Why a stand-in: no registry here serves the library, and the app carries only parts of its copy. Plain
 * local behaviour: one floating view (the config's layout) shown in the content of the resumed activity.
 */
package ai;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The library's entry: install one floating view, reach its control, hide it. */
public final class a_2 {
    private static Control control;

    private a_2() {
    }

    /** Whether a floating view is installed. */
    public static boolean c() {
        return control != null;
    }

    /** Installs the floating view the config describes and returns its control. */
    public static synchronized Object b(ci.a_2 config) {
        if (control == null) control = new Control(config);
        return control;
    }

    /** The installed view's control. */
    public static Control a() {
        return control;
    }

    /** Hides the floating view and uninstalls it. */
    public static void e() {
        Control c = control;
        control = null;
        if (c != null) c.remove();
    }

    /** Shows the view in the resumed activity's content, and moves it along as activities change. */
    public static final class Control implements di.d_2, Application.ActivityLifecycleCallbacks {
        private final ci.a_2 config;
        private Activity activity;
        private View view;
        private boolean shown;
        private Object viewContent;

        Control(ci.a_2 config) {
            this.config = config;
            ((Application) config.context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
        }

        /** Whether the view is on screen. */
        public boolean a() {
            return shown && view != null && view.isAttachedToWindow();
        }

        @Override
        public void show() {
            shown = true;
            attach();
        }

        /** The content the view shows (its actions and cover). */
        public void d(Object content) {
            viewContent = content;
        }

        void remove() {
            shown = false;
            detach();
            ((Application) config.context.getApplicationContext()).unregisterActivityLifecycleCallbacks(this);
        }

        private void attach() {
            if (!shown || activity == null) return;
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) return;
            if (view == null) view = LayoutInflater.from(activity).inflate(config.a, content, false);
            if (view.getParent() == content) return;
            detach();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM);
            if (config.g != null) {
                lp.leftMargin = (int) config.g.a;
                lp.topMargin = (int) config.g.b;
                lp.rightMargin = (int) config.g.c;
                lp.bottomMargin = (int) config.g.d;
            }
            content.addView(view, lp);
        }

        private void detach() {
            if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        }

        @Override
        public void onActivityResumed(Activity a) {
            activity = a;
            attach();
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (activity == a) {
                detach();
                activity = null;
            }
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
        }
    }
}
