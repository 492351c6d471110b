package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zaldatix.android.brivobex.R;

/**
 * Holds the delete-comment dialog's copy and delete rows and its tip text.
 */
public final class DelCommentDialogBinding implements ViewBinding {

  /** Looked up by id ll_del in the constructor; null when the layout lacks it. */
  public LinearLayout llDel;

  /** Looked up by id ll_copy in the constructor; null when the layout lacks it. */
  public LinearLayout llCopy;

  /** Looked up by id cl_root_content in the constructor; null when the layout lacks it. */
  public ConstraintLayout clRootContent;
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final AppCompatTextView tipText;

  public DelCommentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout copyLayout,
      @NonNull LinearLayout deleteLayout, @NonNull AppCompatTextView tipText) {
        this.llDel = rootView.findViewById(R.id.ll_del);
        this.llCopy = rootView.findViewById(R.id.ll_copy);
        this.clRootContent = rootView.findViewById(R.id.cl_root_content);
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.copyLayout = copyLayout;
    this.deleteLayout = deleteLayout;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated with no parent, so layout params from the XML root are not applied until the dialog
   * attaches it.
   */
  @NonNull
  public static DelCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_del_comment, null, false);
    // The cast fails with ClassCastException unless the dialog layout's root is a
    // ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_copy;
      LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLayout == null) {
        break missingId;
      }

      id = R.id.ll_del;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root is passed twice, so contentLayout and rootView always refer to the same view.
      return new DelCommentDialogBinding(root, root, copyLayout, deleteLayout, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
