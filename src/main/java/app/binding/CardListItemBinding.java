package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a list item card; the root is the CardView.
 */
public final class CardListItemBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;
    
    @NonNull
    public final AppCompatImageView leftIcon;
    
    @NonNull
    public final AppCompatImageView rightIcon;
    
    @NonNull
    public final LinearLayout bodyRow;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView subtitleText;
    
    @NonNull
    public final LinearLayout footerRow;

    /**
     * Both icons and both texts share a type each, so swapped arguments compile but bind the wrong
     * left or right view.
     */
    public CardListItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView leftIcon,
        @NonNull AppCompatImageView rightIcon, @NonNull LinearLayout bodyRow,
        @NonNull TextView titleText, @NonNull TextView subtitleText,
        @NonNull LinearLayout footerRow) {
        this.cardView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bodyRow = bodyRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerRow = footerRow;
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
