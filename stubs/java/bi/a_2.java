/*
 * Stand-in for FloatingX (io.github.petterpx:floatingx), under the obfuscated name that the app's
 * bundled copy of the library calls (app/ui/task/ListenNewsFloatingUpdateTask.kt, DismissOnClick.kt).
 * Why a stand-in: no registry here serves the library, and the app carries only parts of its copy. Plain
 * local behaviour: one floating view (the config's layout) shown in the content of the resumed activity.
 */
package bi;

/** The floating view's margins from the screen edges (left, top, right, bottom). */
public class a_2 {
    public float a;
    public float b;
    public float c;
    public float d;
}
