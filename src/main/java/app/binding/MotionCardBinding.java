package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binds a card and a MotionLayout inside a ConstraintLayout root.
 */
public final class MotionCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final MaterialCardView contentCard;
    
    /**
     * The MotionLayout is not the root, so transitions driven on it do not move the outer layout.
     */
    @NonNull
    public final MotionLayout motionLayout;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView subtitleText;
    
    @NonNull
    public final TextView actionText;

    /**
     * The three texts share a type, so their order decides title, subtitle and action.
     */
    public MotionCardBinding(@NonNull ConstraintLayout rootView,
        @NonNull MaterialCardView contentCard, @NonNull MotionLayout motionLayout,
        @NonNull TextView titleText, @NonNull TextView subtitleText,
        @NonNull TextView actionText) {
        this.rootLayout = rootView;
        this.contentCard = contentCard;
        this.motionLayout = motionLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    /**
     * Returns the outer ConstraintLayout, not the MotionLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
