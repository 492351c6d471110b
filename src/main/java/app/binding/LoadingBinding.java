/*
 * Binds the loading layout, a ConstraintLayout root holding one required progress_bar ProgressBar;
 * inflate creates the view with no parent and hands it to bind for the lookup.
 */
package app.binding;


import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
// 功能：加载中（Loading）布局绑定
public final class LoadingBinding implements ViewBinding {

    /**
     * Root layout of this view.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Progress bar for loading.
     */
    @NonNull
    public final ProgressBar progressBar;

    public LoadingBinding(
            @NonNull ConstraintLayout root,
            @NonNull ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // Breaking out of the labeled block skips the return and reaches the throw with id still
    // naming the missing view.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar v_progressBar = ViewBindings.findChildViewById(rootView, id);
      if (v_progressBar == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      LoadingBinding result = new LoadingBinding((ConstraintLayout) rootView, v_progressBar);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is unattached and gets no LayoutParams built from
    // the layout's own layout_ attributes.
    return bind(inflater.inflate(R.layout.loading, null, false));
  }
}
