/*
 * Holds a ConstraintLayout root and three text views supplied by the caller; the constructor only
 * stores them.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextBinding2 implements ViewBinding {

  /** The root itself. */
  public ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final AppCompatTextView thirdText;

    public ConstraintTextBinding2(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView firstText,
                                  @NonNull TextView secondText,
                                  @NonNull AppCompatTextView thirdText) {
        // rootLayout and rootView are set to the same object. rootLayout is neither final nor
        // NonNull, so it can later be reassigned while getRoot keeps returning the original root.
        this.rootLayout = rootView;
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
