package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import c5.a_2;

/**
 * Keeps an avatar image and a name text; the root is a plain View, so callers get no
 * layout-specific type from it.
 */
public final class AvatarTextBinding implements a_2 {

    @NonNull
    public final View rootView;

    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final TextView nameView;

    public AvatarTextBinding(@NonNull View root,
                             @NonNull ShapeableImageView avatarImage,
                             @NonNull TextView nameView) {
        this.rootView = root;
        this.avatarImage = avatarImage;
        this.nameView = nameView;
    }

    @NonNull
    @Override
    public View b() {
        return rootView;
    }
}
