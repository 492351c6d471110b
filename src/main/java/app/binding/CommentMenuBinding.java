package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout comment_menu.
 */
public final class CommentMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** Looked up by id tv_report_user; null when the layout lacks it. */
  public AppCompatTextView tvReportUser;

  /** Looked up by id tv_block; null when the layout lacks it. */
  public AppCompatTextView tvBlock;

  /** Looked up by id iv_block_user; null when the layout lacks it. */
  public AppCompatImageView ivBlockUser;

  /** Looked up by id ll_copy; null when the layout lacks it. */
  public LinearLayout llCopy;

  /** Looked up by id ll_block_user; null when the layout lacks it. */
  public LinearLayout llBlockUser;

  /** Looked up by id ll_report_user; null when the layout lacks it. */
  public LinearLayout llReportUser;

  /** Looked up by id ll_report; null when the layout lacks it. */
  public LinearLayout llReport;

  public CommentMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvBlock = ViewBindings.findChildViewById(rootView, R.id.tv_block);
    this.tvReportUser = ViewBindings.findChildViewById(rootView, R.id.tv_report_user);
    this.ivBlockUser = ViewBindings.findChildViewById(rootView, R.id.iv_block_user);
    this.llCopy = ViewBindings.findChildViewById(rootView, R.id.ll_copy);
    this.llBlockUser = ViewBindings.findChildViewById(rootView, R.id.ll_block_user);
    this.llReportUser = ViewBindings.findChildViewById(rootView, R.id.ll_report_user);
    this.llReport = ViewBindings.findChildViewById(rootView, R.id.ll_report);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.comment_menu, null, false);
    return bind(root);
  }

  @NonNull
  public static CommentMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CommentMenuBinding((LinearLayout) rootView);
  }
}
