package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import c5.a_2;

/**
 * Keeps four text views: the first two as TextView and the last two as AppCompatTextView.
 */
public final class TextQuadBinding implements a_2 {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final AppCompatTextView thirdText;
    @NonNull
    public final AppCompatTextView fourthText;

    /**
     * Arguments are stored in the order given; only rootView is returned by b().
     */
    public TextQuadBinding(@NonNull ConstraintLayout rootView,
                           @NonNull TextView firstText,
                           @NonNull TextView secondText,
                           @NonNull AppCompatTextView thirdText,
                           @NonNull AppCompatTextView fourthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @NonNull
    @Override
    public View b() {
        return rootView;
    }
}
