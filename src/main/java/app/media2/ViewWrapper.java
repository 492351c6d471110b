/*
 * Wraps a single View in a holder whose field is set once by the deprecated constructor.
 */
package app.media2;

import android.view.View;

public final class ViewWrapper {
    public final View view;

    @Deprecated
    public ViewWrapper(View view) {
        this.view = view;
    }

}
