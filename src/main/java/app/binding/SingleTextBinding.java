/*
 * The layout is a single TextView, which serves as both the root and the text view.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
public final class SingleTextBinding implements ViewBinding {

  /** The root itself. */
  public TextView text;
  @NonNull
  public final TextView rootView;

  public SingleTextBinding(@NonNull TextView rootView) {
        // text and rootView are the same object, so a change through either shows in both.
        this.text = rootView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
