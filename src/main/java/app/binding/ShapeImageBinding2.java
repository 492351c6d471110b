/*
 * Binds a ConstraintLayout root holding three shaped images and three text views, all passed to
 * the constructor and stored as is. getRoot returns the root.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final ShapeableImageView leftImage;
    
    @NonNull
    public final ShapeableImageView rightImage;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView subtitleText;
    
    @NonNull
    public final ShapeableImageView centerImage;
    
    @NonNull
    public final TextView footerText;

    /**
     * leftImage, rightImage and centerImage share a type, and the three text views do too. Mixing
     * up argument positions compiles without error and binds the wrong view to a field.
     */
    public ShapeImageBinding2(@NonNull ConstraintLayout rootView,
        @NonNull ShapeableImageView leftImage, @NonNull ShapeableImageView rightImage,
        @NonNull TextView titleText, @NonNull TextView subtitleText,
        @NonNull ShapeableImageView centerImage, @NonNull TextView footerText) {
        this.rootLayout = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.centerImage = centerImage;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
