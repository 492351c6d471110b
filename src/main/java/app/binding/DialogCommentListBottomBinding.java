package app.binding;

import com.zaldatix.android.brivobex.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_comment_list_bottom.
 */
public final class DialogCommentListBottomBinding implements ViewBinding {

  /** Looked up by id text in the constructor; null when the layout lacks it. */
  public AppCompatTextView text;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView actionClose;

  @NonNull
  public final FrameLayout fly;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  public DialogCommentListBottomBinding(@NonNull LinearLayout rootView,
      @NonNull CardView actionClose,
      @NonNull FrameLayout fly,
      @NonNull AppCompatTextView tvCommentCount) {
        this.text = rootView.findViewById(R.id.text);
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.fly = fly;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
