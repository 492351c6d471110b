package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for layout follow_media.
 */
public final class FollowMediaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView text;

  public FollowMediaBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView card,
      @NonNull AppCompatImageView image,
      @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.recyclerView = recyclerView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
