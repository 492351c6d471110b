/*
 * Gives typed access to the views of the card_info layout so callers avoid repeated id lookups.
 * inflate builds that layout with no parent and passes the root to bind. bind looks up five
 * required children by id and stops at the first one that is absent. When all are found, it hands
 * them to the constructor, and getRoot later returns the CardView root.
 */
package app.binding;


import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
public final class CardInfoBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;
    
    @NonNull
    public final AppCompatImageView coverImage;
    
    @NonNull
    public final FrameLayout container;
    
    @NonNull
    public final AppCompatTextView nameText;
    
    @NonNull
    public final AppCompatTextView dateText;
    
    @NonNull
    public final AppCompatTextView tagText;

    /**
     * Stores each argument unchanged; the first becomes the root that getRoot returns. bind passes
     * views it found under that same root, so the fields and the root describe one view tree.
     */
    public CardInfoBinding(@NonNull CardView rootView, @NonNull AppCompatImageView coverImage,
        @NonNull FrameLayout container, @NonNull AppCompatTextView nameText,
        @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView tagText) {
        this.cardView = rootView;
        this.coverImage = coverImage;
        this.container = container;
        this.nameText = nameText;
        this.dateText = dateText;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return cardView;
    }


  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // id always holds the id tried last, so a break leaves it pointing at the missing view.
    // Lookups run in field order, starting with cover_image.
    missingId: {
      id = R.id.cover_image;
      AppCompatImageView v_coverImage = ViewBindings.findChildViewById(rootView, id);
      if (v_coverImage == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout v_container = ViewBindings.findChildViewById(rootView, id);
      if (v_container == null) {
        break missingId;
      }
      id = R.id.name_text;
      AppCompatTextView v_nameText = ViewBindings.findChildViewById(rootView, id);
      if (v_nameText == null) {
        break missingId;
      }
      id = R.id.date_text;
      AppCompatTextView v_dateText = ViewBindings.findChildViewById(rootView, id);
      if (v_dateText == null) {
        break missingId;
      }
      id = R.id.tag_text;
      AppCompatTextView v_tagText = ViewBindings.findChildViewById(rootView, id);
      if (v_tagText == null) {
        break missingId;
      }
      // Reached only when all five children were found. If the root itself is not a CardView, the
      // cast throws ClassCastException at this point.
      CardInfoBinding result = new CardInfoBinding((CardView) rootView, v_coverImage, v_container, v_nameText, v_dateText, v_tagText);
      return result;
    }
    // getResourceName turns the numeric id into its full resource name. For example, if
    // cover_image and container are found but name_text is not, the message ends with the name of
    // name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false returns the root detached, and the root gets no
    // layout params from a container.
    return bind(inflater.inflate(R.layout.card_info, null, false));
  }
}
