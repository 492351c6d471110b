package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout dialog_favor_news_menu.
 */
public final class DialogFavorNewsMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View menuDelete;

  @NonNull
  public final AppCompatImageView menuShare;

  @NonNull
  public final LinearLayout rateLayout;

  public DialogFavorNewsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull View menuDelete,
      @NonNull AppCompatImageView menuShare,
      @NonNull LinearLayout rateLayout) {
    this.rootView = rootView;
    this.menuDelete = menuDelete;
    this.menuShare = menuShare;
    this.rateLayout = rateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFavorNewsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_favor_news_menu, null, false);
    return bind(root);
  }

  @NonNull
  public static DialogFavorNewsMenuBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.menu_delete;
      View menuDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuDelete == null) {
        break missingId;
      }

      id = R.id.menu_share;
      AppCompatImageView menuShare = ViewBindings.findChildViewById(rootView, id);
      if (menuShare == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }
      return new DialogFavorNewsMenuBinding((LinearLayout) rootView, menuDelete, menuShare, rateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
