package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for a card with an image, a text and a divider under a constraint root; every view is
 * required and stored as given.
 */
public final class ImageTextCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View divider;

    public ImageTextCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView imageView,
                                @NonNull TextView textView, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
