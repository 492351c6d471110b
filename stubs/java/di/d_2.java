/*
 * Stand-in for FloatingX (io.github.petterpx:floatingx), under the obfuscated name that the app's
 * bundled copy of the library calls (app/ui/task/ListenNewsFloatingUpdateTask.kt, DismissOnClick.kt).
 * Why a stand-in: no registry here serves the library, and the app carries only parts of its copy. Plain
 * local behaviour: one floating view (the config's layout) shown in the content of the resumed activity.
 */
package di;

/** What ai.a_2.b hands back: the installed floating view's control. */
public interface d_2 {
    void show();
}
