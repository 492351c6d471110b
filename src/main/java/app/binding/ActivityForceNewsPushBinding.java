package app.binding;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_force_news_push.
 */
public final class ActivityForceNewsPushBinding implements ViewBinding {

  /** Looked up by id tv_title in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvTitle;

  /** Looked up by id tv_news_title in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvNewsTitle;

  /** Looked up by id tv_news_content in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvNewsContent;

  /** Looked up by id notification_root in the constructor; null when the layout lacks it. */
  public ConstraintLayout notificationRoot;

  /** Looked up by id iv_cover in the constructor; null when the layout lacks it. */
  public ShapeableImageView ivCover;

  /** Looked up by id iv_close in the constructor; null when the layout lacks it. */
  public AppCompatImageView ivClose;

  /** Looked up by id cv_news_content in the constructor; null when the layout lacks it. */
  public MaterialCardView cvNewsContent;
  @NonNull
  public final LinearLayout rootView;

  public ActivityForceNewsPushBinding(@NonNull LinearLayout rootView) {
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvNewsTitle = rootView.findViewById(R.id.tv_news_title);
        this.tvNewsContent = rootView.findViewById(R.id.tv_news_content);
        this.notificationRoot = rootView.findViewById(R.id.notification_root);
        this.ivCover = rootView.findViewById(R.id.iv_cover);
        this.ivClose = rootView.findViewById(R.id.iv_close);
        this.cvNewsContent = rootView.findViewById(R.id.cv_news_content);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceNewsPushBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_force_news_push, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityForceNewsPushBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityForceNewsPushBinding((LinearLayout) rootView);
  }
}
