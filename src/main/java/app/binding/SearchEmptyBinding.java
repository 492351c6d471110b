package app.binding;

import androidx.appcompat.widget.AppCompatImageView;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout layout_common_search_empty.
 */
public final class SearchEmptyBinding implements ViewBinding {

  /** The same view as input, under the name its callers use. */
  public AppCompatEditText editText;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView actionSubmit;

  @NonNull
  public final AppCompatEditText etKey;

  @NonNull
  public final View layoutClean;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final AppCompatEditText input;

  public SearchEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView actionSubmit,
      @NonNull AppCompatEditText etKey,
      @NonNull View layoutClean,
      @NonNull AppCompatImageView icClose,
      @NonNull AppCompatEditText input) {
    this.rootView = rootView;
    this.actionSubmit = actionSubmit;
    this.etKey = etKey;
    this.layoutClean = layoutClean;
    this.icClose = icClose;
    this.input = input;
    this.editText = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEmptyBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_submit;
      AppCompatTextView actionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionSubmit == null) {
        break missingId;
      }

      id = R.id.et_key;
      AppCompatEditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.layout_clean;
      View layoutClean = ViewBindings.findChildViewById(rootView, id);
      if (layoutClean == null) {
        break missingId;
      }
      id = R.id.ic_close;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new SearchEmptyBinding((LinearLayout) rootView, actionSubmit, etKey, layoutClean, icClose, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
