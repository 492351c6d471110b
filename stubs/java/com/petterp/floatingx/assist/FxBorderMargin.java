/*
 * Stand-in for FloatingX (io.github.petterpx:floatingx), class FxBorderMargin, called by
 * app/ui/task/ListenNewsFloatingUpdateTask.kt.
 * Why a stand-in: no registry here serves the library, and the app carries only parts of its copy. Plain
 * local behaviour: one floating view (the config's layout) shown in the content of the resumed activity.
 */
package com.petterp.floatingx.assist;

/** The floating view's margins from the screen edges (top, left, bottom, right). */
public class FxBorderMargin {
    public float t;
    public float l;
    public float b;
    public float r;
}
