package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds a card with a photo, a title and a date.
 */
public final class CardTextBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;
    
    @NonNull
    public final ShapeableImageView photo;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView dateText;

    /**
     * The title and date share a type, so their argument order decides which is which.
     */
    public CardTextBinding(@NonNull CardView rootView, @NonNull ShapeableImageView photo,
        @NonNull TextView titleText, @NonNull TextView dateText) {
        this.cardView = rootView;
        this.photo = photo;
        this.titleText = titleText;
        this.dateText = dateText;
    }

    /**
     * Returns the CardView root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return cardView;
    }

}
