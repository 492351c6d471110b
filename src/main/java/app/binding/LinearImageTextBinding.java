package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

import c5.a_2;

/**
 * Same shape as AvatarTextBinding, but the root is a LinearLayout and the name is an
 * AppCompatTextView.
 */
public final class LinearImageTextBinding implements a_2 {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final AppCompatTextView nameView;

    public LinearImageTextBinding(@NonNull LinearLayout root,
                                  @NonNull ShapeableImageView avatarImage,
                                  @NonNull AppCompatTextView nameView) {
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
