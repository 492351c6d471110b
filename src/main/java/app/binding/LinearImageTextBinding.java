package app.binding;


import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Same shape as AvatarTextBinding, but the root is a LinearLayout and the name is an
 * AppCompatTextView.
 */
public final class LinearImageTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;


  /** Looked up by id iv_history_report when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivHistoryReport;

  /** Looked up by id tv_day_time when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvDayTime;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final AppCompatTextView nameView;

    public LinearImageTextBinding(@NonNull LinearLayout root,
                                  @NonNull ShapeableImageView avatarImage,
                                  @NonNull AppCompatTextView nameView) {
        this.rootView = root;
        this.avatarImage = avatarImage;
        this.nameView = nameView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static LinearImageTextBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.avatar_image;
      ShapeableImageView v_avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (v_avatarImage == null) {
        break missingId;
      }
      id = R.id.name_view;
      AppCompatTextView v_nameView = ViewBindings.findChildViewById(rootView, id);
      if (v_nameView == null) {
        break missingId;
      }
      LinearImageTextBinding result = new LinearImageTextBinding((LinearLayout) rootView, v_avatarImage, v_nameView);
      result.ivHistoryReport = ViewBindings.findChildViewById(rootView, R.id.iv_history_report);
      result.tvDayTime = ViewBindings.findChildViewById(rootView, R.id.tv_day_time);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
