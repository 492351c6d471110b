package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import c5.a_2;

/**
 * Keeps a card with two images and two texts; the CardView is the root returned by b().
 */
public final class CardImageTextBinding implements a_2 {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatImageView badgeIcon;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;

    /**
     * iconView and badgeIcon share a type, as do titleView and subtitleView, so argument order
     * must match the fields.
     */
    public CardImageTextBinding(@NonNull CardView root,
                                @NonNull AppCompatImageView iconView,
                                @NonNull AppCompatImageView badgeIcon,
                                @NonNull AppCompatTextView titleView,
                                @NonNull AppCompatTextView subtitleView) {
        this.rootView = root;
        this.iconView = iconView;
        this.badgeIcon = badgeIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public View b() {
        return rootView;
    }
}
