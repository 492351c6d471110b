package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout election_discuss_empty.
 */
public final class ElectionDiscussEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionTip;

  @NonNull
  public final AppCompatImageView emptyIcon;

  public ElectionDiscussEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat actionTip,
      @NonNull AppCompatImageView emptyIcon) {
    this.rootView = rootView;
    this.actionTip = actionTip;
    this.emptyIcon = emptyIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
