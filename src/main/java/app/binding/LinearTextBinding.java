package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root with one AppCompatTextView; it is built from views passed in by
 * the caller.
 */
public final class LinearTextBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final AppCompatTextView textView;

  public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
