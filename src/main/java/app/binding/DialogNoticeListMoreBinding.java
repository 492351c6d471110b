package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout dialog_notice_list_more.
 */
public final class DialogNoticeListMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** Looked up by id iv_mute; null when the layout lacks it. */
  public AppCompatImageView ivMute;

  /** Looked up by id cl_root_content; null when the layout lacks it. */
  public ConstraintLayout clRootContent;

  /** Looked up by id ll_mute; null when the layout lacks it. */
  public LinearLayout llMute;

  /** Looked up by id ll_del; null when the layout lacks it. */
  public LinearLayout llDel;

  /** Looked up by id tv_mute; null when the layout lacks it. */
  public AppCompatTextView tvMute;

  public DialogNoticeListMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivMute = ViewBindings.findChildViewById(rootView, R.id.iv_mute);
    this.tvMute = ViewBindings.findChildViewById(rootView, R.id.tv_mute);
    this.clRootContent = ViewBindings.findChildViewById(rootView, R.id.cl_root_content);
    this.llMute = ViewBindings.findChildViewById(rootView, R.id.ll_mute);
    this.llDel = ViewBindings.findChildViewById(rootView, R.id.ll_del);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_notice_list_more, null, false);
    return bind(root);
  }

  @NonNull
  public static DialogNoticeListMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogNoticeListMoreBinding((LinearLayout) rootView);
  }
}
