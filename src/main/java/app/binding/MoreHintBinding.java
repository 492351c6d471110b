package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_comment_more_hint.
 */
public final class MoreHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView moreHint;

  public MoreHintBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView moreHint) {
    this.rootView = rootView;
    this.moreHint = moreHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreHintBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.more_hint;
      AppCompatTextView moreHint = ViewBindings.findChildViewById(rootView, id);
      if (moreHint == null) {
        break missingId;
      }
      return new MoreHintBinding((LinearLayout) rootView, moreHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
