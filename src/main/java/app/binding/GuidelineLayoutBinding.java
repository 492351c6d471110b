package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import c5.a_2;

/**
 * Binds a layout framed by top and bottom dividers, with content positioned between two
 * guidelines.
 */
public final class GuidelineLayoutBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Guidelines are invisible positioning helpers. Moving one shifts every view constrained to
     * it.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    /**
     * The overlay view is drawn above the content.
     */
    @NonNull
    public final View overlay;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Several parameters share View or TextView types. Passing two of them in the wrong order
     * compiles but binds the wrong views.
     */
    public GuidelineLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerTop,
                                  @NonNull View dividerBottom, @NonNull ConstraintLayout contentLayout,
                                  @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
                                  @NonNull View overlay, @NonNull TextView titleText,
                                  @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.contentLayout = contentLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.overlay = overlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View b() {
        return rootView;
    }
}
