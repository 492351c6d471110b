/*
 * Binds the cover_card layout, a CardView root holding a shaped cover image and a title text.
 * inflate builds the tree without attaching it and passes it to bind. bind finds both children and
 * throws if one is missing, and it can also be used alone on a tree inflated elsewhere.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CoverCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final TextView titleText;

    public CoverCardBinding(@NonNull CardView rootCard, @NonNull ShapeableImageView coverImage,
                            @NonNull TextView titleText) {
        this.rootCard = rootCard;
        this.coverImage = coverImage;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootCard;
    }

  @NonNull
  public static CoverCardBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // The labelled block is left by break as soon as a lookup returns null, and id still holds the
    // id of that lookup for the message below. Example: with cover_image present and title_text
    // missing, id is R.id.title_text when the block ends.
    missingId: {
      id = R.id.cover_image;
      ShapeableImageView v_coverImage = ViewBindings.findChildViewById(rootView, id);
      if (v_coverImage == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView v_titleText = ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the view passed to bind is not a CardView.
      CoverCardBinding result = new CoverCardBinding((CardView) rootView, v_coverImage, v_titleText);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CoverCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the parent supply layout params while bind runs before anything is
    // attached, so a missing view never leaves a root inside the parent.
    CoverCardBinding binding = bind(inflater.inflate(R.layout.cover_card, parent, false));
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
