package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_update.
 */
public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionNextTime;

  @NonNull
  public final TextView actionUpdate;

  @NonNull
  public final TextView updateItems;

  @NonNull
  public final TextView versionName;

  public UpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionNextTime,
      @NonNull TextView actionUpdate,
      @NonNull TextView updateItems,
      @NonNull TextView versionName) {
    this.rootView = rootView;
    this.actionNextTime = actionNextTime;
    this.actionUpdate = actionUpdate;
    this.updateItems = updateItems;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
