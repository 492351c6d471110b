package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout pop_action_revoke.
 */
public final class PopupActionRevokeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionRevoke;

  public PopupActionRevokeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionRevoke) {
    this.rootView = rootView;
    this.actionRevoke = actionRevoke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
