package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout news_detail_action_bar: the news detail's action bar, whose listen icon
 * stays hidden until the news supports text to speech, and its "more" button that opens the menu.
 */
public final class NewsDetailActionBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionListen;

  @NonNull
  public final AppCompatImageView actionMore;

  public NewsDetailActionBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView actionListen, @NonNull AppCompatImageView actionMore) {
    this.rootView = rootView;
    this.actionListen = actionListen;
    this.actionMore = actionMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_detail_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailActionBarBinding bind(@NonNull View rootView) {
    int id = R.id.action_listen;
    AppCompatImageView actionListen = ViewBindings.findChildViewById(rootView, id);
    if (actionListen != null) {
      id = R.id.action_more;
      AppCompatImageView actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore != null) {
        return new NewsDetailActionBarBinding((LinearLayout) rootView, actionListen, actionMore);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
