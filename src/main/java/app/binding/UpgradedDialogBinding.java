package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout upgraded_dialog.
 */
public final class UpgradedDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView updateItems;

  @NonNull
  public final AppCompatTextView versionName;

  /** Looked up by id action_know; null when the layout lacks it. */
  public View actionKnow;

  public UpgradedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView updateItems,
      @NonNull AppCompatTextView versionName) {
    this.rootView = rootView;
    this.updateItems = updateItems;
    this.versionName = versionName;
    this.actionKnow = ViewBindings.findChildViewById(rootView, R.id.action_know);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.upgraded_dialog, null, false);
    return bind(root);
  }

  @NonNull
  public static UpgradedDialogBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.update_items;
      AppCompatTextView updateItems = ViewBindings.findChildViewById(rootView, id);
      if (updateItems == null) {
        break missingId;
      }

      id = R.id.version_name;
      AppCompatTextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }
      return new UpgradedDialogBinding((LinearLayout) rootView, updateItems, versionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
