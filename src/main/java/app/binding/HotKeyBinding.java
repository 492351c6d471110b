package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout hot_key.
 */
public final class HotKeyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvHotKey;

  public HotKeyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView ivFollow,
      @NonNull LinearLayout llContent,
      @NonNull AppCompatTextView tvHotKey) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivFollow = ivFollow;
    this.llContent = llContent;
    this.tvHotKey = tvHotKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.hot_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotKeyBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_hot_key;
      AppCompatTextView tvHotKey = ViewBindings.findChildViewById(rootView, id);
      if (tvHotKey == null) {
        break missingId;
      }
      return new HotKeyBinding((LinearLayout) rootView, cardView, ivFollow, llContent, tvHotKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
