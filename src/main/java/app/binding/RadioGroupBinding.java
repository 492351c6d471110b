package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import c5.a_2;

/**
 * Binds a group of three radio buttons. Which button is checked is held by the RadioGroup, not by
 * this class.
 */
public final class RadioGroupBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton radioButton1;

    @NonNull
    public final RadioButton radioButton2;

    @NonNull
    public final RadioButton radioButton3;

    /**
     * Every argument must be non-null. This constructor does no lookup or checking of its own.
     */
    public RadioGroupBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup radioGroup,
                             @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
                             @NonNull RadioButton radioButton3) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
    }

    @Override
    @NonNull
    public final View b() {
        return rootView;
    }
}
