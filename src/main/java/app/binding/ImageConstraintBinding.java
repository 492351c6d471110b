package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root is kept; the image view argument is accepted and dropped, so it is not reachable
 * from this binding.
 */
public final class ImageConstraintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public ImageConstraintBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView imageView) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
