/*
 * Stand-in for FloatingX (io.github.petterpx:floatingx), interface IFxViewLifecycle, the element type of
 * FxAppHelper's view-lifecycle list (app/ui/task/ListenNewsFloatingUpdateTask.kt hands it an empty one).
 * Why a stand-in: no registry here serves the library, and the app carries only parts of its copy.
 */
package com.petterp.floatingx.listener;

/** A listener to the floating view's attach and detach; nothing here calls it. */
public interface IFxViewLifecycle {
}
