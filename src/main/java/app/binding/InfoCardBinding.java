package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an info card: an icon, an arrow, three text lines and an inner info layout inside a
 * card, under a linear root.
 */
public final class InfoCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatImageView arrowIcon;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Title, subtitle and value all share the same type, so passing them in the wrong order still
     * compiles and only shows the wrong text on screen. The same applies to the icon and the
     * arrow.
     */
    public InfoCardBinding(@NonNull LinearLayout rootLayout, @NonNull CardView cardView,
                           @NonNull AppCompatImageView iconView, @NonNull AppCompatImageView arrowIcon,
                           @NonNull LinearLayout infoLayout, @NonNull AppCompatTextView titleText,
                           @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.iconView = iconView;
        this.arrowIcon = arrowIcon;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
