/*
 * Stand-in for FloatingX (io.github.petterpx:floatingx), under the obfuscated name that the app's
 * bundled copy of the library calls (app/ui/task/ListenNewsFloatingUpdateTask.kt, DismissOnClick.kt).
 * Why a stand-in: no registry here serves the library, and the app carries only parts of its copy. Plain
 * local behaviour: one floating view (the config's layout) shown in the content of the resumed activity.
 */
package ci;

import android.content.Context;
import android.view.View;
import com.petterp.floatingx.assist.FxAdsorbDirection;
import com.petterp.floatingx.assist.FxDisplayMode;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.assist.FxScopeType;
import java.util.List;

/** The floating view's configuration: its tag, layout, place and behaviour. */
public class a_2 {
    public final String tag;
    public final Context context;
    public final FxScopeType scopeType;
    /** Layout of the floating view. */
    public int a;
    /** Start offset, x and y, and the top margin. */
    public float b;
    public float c;
    public float e;
    public float f;
    public FxGravity d;
    public bi.a_2 g;
    public FxDisplayMode h;
    public FxAdsorbDirection i;
    public boolean k;
    public boolean l;
    public boolean m;
    public boolean n;
    public List<Class<?>> o;
    public String q;
    private boolean debug;
    private String scopeName;

    public a_2(String tag, Context context, List<View> scopeViews, List<Class<?>> pages, boolean enable,
               FxScopeType scopeType) {
        this.tag = tag;
        this.context = context;
        this.scopeType = scopeType;
    }

    /** Debug logging on or off. */
    public void c(boolean debug) {
        this.debug = debug;
    }

    /** The scope's name ("app" or "system"). */
    public void b(String scopeName) {
        this.scopeName = scopeName;
    }
}
