package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for a card showing a cover image and a title; the card itself is the root returned by
 * getRoot.
 */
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
    public View getRoot() {
        return rootCard;
    }
}
