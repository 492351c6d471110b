/*
 * Binds a ConstraintLayout root to an icon image and a label text. The constructor receives these
 * two views along with a second image view, and getRoot returns the root unchanged.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final AppCompatImageView iconImage;
    
    @NonNull
    public final AppCompatTextView labelText;

    public ImageTextBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView iconMaskView,
        @NonNull AppCompatTextView labelText) {
        // The second image view is accepted but not stored.
        this.rootLayout = rootView;
        // iconImage comes from the first image parameter. Since both image parameters share a
        // type, passing them in reverse order still compiles.
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
