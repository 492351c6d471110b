package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a root with a title and a subtitle.
 */
public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView subtitleText;

    /**
     * Both texts are TextViews, so the order of these two arguments decides which is the title.
     */
    public TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
        @NonNull TextView subtitleText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the ConstraintLayout root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
