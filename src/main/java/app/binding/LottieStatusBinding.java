/*
 * Groups a ConstraintLayout root with two texts, a button row, three Lottie animation views and
 * two more text views into one ViewBinding. The constructor only stores what it is given, and
 * getRoot returns the root.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

public final class LottieStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final AppCompatTextView primaryText;
    
    @NonNull
    public final AppCompatTextView secondaryText;
    
    @NonNull
    public final LinearLayout buttonRow;
    
    @NonNull
    public final LottieAnimationView loadingAnim;
    
    @NonNull
    public final LottieAnimationView successAnim;
    
    @NonNull
    public final LottieAnimationView errorAnim;
    
    @NonNull
    public final TextView messageText;
    
    @NonNull
    public final AppCompatTextView actionText;

    /**
     * loadingAnim, successAnim and errorAnim all have the same type, as do primaryText,
     * secondaryText and actionText. Passing them in the wrong order compiles but puts views in the
     * wrong fields, so argument order must follow the parameter list.
     */
    public LottieStatusBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText,
        @NonNull LinearLayout buttonRow, @NonNull LottieAnimationView loadingAnim,
        @NonNull LottieAnimationView successAnim, @NonNull LottieAnimationView errorAnim,
        @NonNull TextView messageText, @NonNull AppCompatTextView actionText) {
        this.rootLayout = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.buttonRow = buttonRow;
        this.loadingAnim = loadingAnim;
        this.successAnim = successAnim;
        this.errorAnim = errorAnim;
        this.messageText = messageText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
