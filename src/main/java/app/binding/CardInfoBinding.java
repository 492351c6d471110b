package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds an info card whose root is a CardView, so the root field is named cardView.
 */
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
     * The three text views share a type; their position alone maps them to name, date and tag.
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

    /**
     * Returns the CardView root itself.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return cardView;
    }

}
