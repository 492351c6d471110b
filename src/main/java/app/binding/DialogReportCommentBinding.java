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
 * View binding for layout dialog_report_comment.
 */
public final class DialogReportCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** Looked up by id tv_tip; null when the layout lacks it. */
  public AppCompatTextView tvTip;

  /** Looked up by id action_close; null when the layout lacks it. */
  public View actionClose;

  /** Looked up by id tv_violence; null when the layout lacks it. */
  public AppCompatTextView tvViolence;

  /** Looked up by id tv_safety; null when the layout lacks it. */
  public AppCompatTextView tvSafety;

  /** Looked up by id tv_content; null when the layout lacks it. */
  public AppCompatTextView tvContent;

  /** Looked up by id tv_integrity; null when the layout lacks it. */
  public AppCompatTextView tvIntegrity;

  /** Looked up by id tv_hide; null when the layout lacks it. */
  public AppCompatTextView tvHide;

  public DialogReportCommentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvTip = ViewBindings.findChildViewById(rootView, R.id.tv_tip);
    this.actionClose = ViewBindings.findChildViewById(rootView, R.id.action_close);
    this.tvViolence = ViewBindings.findChildViewById(rootView, R.id.tv_violence);
    this.tvSafety = ViewBindings.findChildViewById(rootView, R.id.tv_safety);
    this.tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
    this.tvIntegrity = ViewBindings.findChildViewById(rootView, R.id.tv_integrity);
    this.tvHide = ViewBindings.findChildViewById(rootView, R.id.tv_hide);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportCommentBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_report_comment, null, false);
    return bind(root);
  }

  @NonNull
  public static DialogReportCommentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogReportCommentBinding((LinearLayout) rootView);
  }
}
