package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_local_expand.
 */
public final class LocalExpandBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView actionChangeLocation;

  @NonNull
  public final AppCompatTextView errorMsg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView retryButton;

  public LocalExpandBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView actionChangeLocation,
      @NonNull AppCompatTextView errorMsg,
      @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView retryButton) {
    this.rootView = rootView;
    this.actionChangeLocation = actionChangeLocation;
    this.errorMsg = errorMsg;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalExpandBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_change_location;
      AppCompatTextView actionChangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeLocation == null) {
        break missingId;
      }

      id = R.id.error_msg;
      AppCompatTextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      AppCompatTextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }
      return new LocalExpandBinding((LinearLayout) rootView, actionChangeLocation, errorMsg, progressBar, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
