package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a root holding a single message text.
 */
public final class TextRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final TextView messageText;

    /**
     * Both fields are set once and never change.
     */
    public TextRootBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText) {
        this.rootLayout = rootView;
        this.messageText = messageText;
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
