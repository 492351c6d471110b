package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout layout_collection.
 */
public final class CollectionViewHolder implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView collectionIcon;

  @NonNull
  public final AppCompatTextView collectionText;

  @NonNull
  public final LottieAnimationView lottieCollection;

  public CollectionViewHolder(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView collectionIcon,
      @NonNull AppCompatTextView collectionText,
      @NonNull LottieAnimationView lottieCollection) {
    this.rootView = rootView;
    this.collectionIcon = collectionIcon;
    this.collectionText = collectionText;
    this.lottieCollection = lottieCollection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionViewHolder bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.collection_icon;
      AppCompatImageView collectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectionIcon == null) {
        break missingId;
      }

      id = R.id.collection_text;
      AppCompatTextView collectionText = ViewBindings.findChildViewById(rootView, id);
      if (collectionText == null) {
        break missingId;
      }

      id = R.id.lottie_collection;
      LottieAnimationView lottieCollection = ViewBindings.findChildViewById(rootView, id);
      if (lottieCollection == null) {
        break missingId;
      }
      return new CollectionViewHolder((LinearLayout) rootView, collectionIcon, collectionText, lottieCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
