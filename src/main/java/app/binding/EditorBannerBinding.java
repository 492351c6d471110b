package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout editor_banner.
 */
public final class EditorBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageBlur;

  @NonNull
  public final AppCompatImageView imageMain;

  @NonNull
  public final AppCompatImageView imageThumb;

  @NonNull
  public final AppCompatTextView titleView;

  public EditorBannerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageBlur,
      @NonNull AppCompatImageView imageMain,
      @NonNull AppCompatImageView imageThumb,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.imageBlur = imageBlur;
    this.imageMain = imageMain;
    this.imageThumb = imageThumb;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
