package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.widget.AvatarView;

import c5.a_2;

/**
 * Keeps both a ShapeableImageView and an AvatarView for the avatar, along with name and time
 * texts.
 */
public final class AvatarRowBinding implements a_2 {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView timeView;

    public AvatarRowBinding(@NonNull ConstraintLayout root,
                            @NonNull ShapeableImageView avatarImage,
                            @NonNull AvatarView avatarView,
                            @NonNull TextView nameView,
                            @NonNull TextView timeView) {
        this.rootView = root;
        this.avatarImage = avatarImage;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.timeView = timeView;
    }

    @NonNull
    @Override
    public View b() {
        return rootView;
    }
}
