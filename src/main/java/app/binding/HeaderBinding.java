/*
 * Groups a header's title and subtitle texts, two labels, an inner content layout and three value
 * texts under a ConstraintLayout root. Nothing is looked up here: the constructor only stores the
 * views it receives and getRoot returns the root, so the caller must already have found each view.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final TextView primaryLabel;

    @NonNull
    public final TextView secondaryLabel;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView firstValueText;

    @NonNull
    public final AppCompatTextView secondValueText;

    @NonNull
    public final AppCompatTextView thirdValueText;

    public HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull TextView primaryLabel,
            @NonNull TextView secondaryLabel, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView firstValueText, @NonNull AppCompatTextView secondValueText,
            @NonNull AppCompatTextView thirdValueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.contentLayout = contentLayout;
        this.firstValueText = firstValueText;
        this.secondValueText = secondValueText;
        this.thirdValueText = thirdValueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
