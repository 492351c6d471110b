package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Media card whose root is a ConstraintLayout that contains cardView, unlike CardItemBinding2,
 * where the card itself is the root.
 */
public final class MediaCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final AppCompatImageView playIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView sourceText;

    /**
     * Assigns the references directly; each must be a descendant of rootView for updates to show
     * on this card.
     */
    public MediaCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
            @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView playIcon,
            @NonNull TextView titleText, @NonNull TextView sourceText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.titleText = titleText;
        this.sourceText = sourceText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
