/*
 * Holds a card layout with five text views for title, subtitle, time, source and count, rooted at
 * a CardView. It offers no lookup of its own, so the caller finds the views and hands them to the
 * constructor, which stores them unchanged.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class CardTextBinding2 implements ViewBinding {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView timeView;
    @NonNull
    public final AppCompatTextView sourceView;
    @NonNull
    public final AppCompatTextView countView;

    /**
     * The root parameter is named card, and getRoot returns this same object.
     */
    public CardTextBinding2(@NonNull CardView card,
                            @NonNull AppCompatTextView titleView,
                            @NonNull AppCompatTextView subtitleView,
                            @NonNull AppCompatTextView timeView,
                            @NonNull AppCompatTextView sourceView,
                            @NonNull AppCompatTextView countView) {
        this.rootView = card;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.sourceView = sourceView;
        this.countView = countView;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }
}
