/*
 * Stand-in for FloatingX (io.github.petterpx:floatingx), interface IFxAppControl (with the members of its
 * base IFxControl that the app calls), called by app/ui/task/ListenNewsFloatingUpdateTask.kt.
 * Why a stand-in: no registry here serves the library, and the app carries only parts of its copy. Plain
 * local behaviour: one floating view (the config's layout) shown in the content of the resumed activity.
 */
package com.petterp.floatingx.listener.control;

import app.ui.task.DismissListener;

/** What FloatingX.install hands back: the installed floating view's control. */
public interface IFxAppControl {
    void show();

    /** Whether the view is on screen. */
    boolean isShow();

    /** The content the view shows: its actions and cover (the app's own holder provider). */
    void updateViewContent(DismissListener content);
}
