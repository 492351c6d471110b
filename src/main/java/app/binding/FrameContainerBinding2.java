package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * There is no separate root field; getRoot returns the left container, so whatever attaches this
 * binding attaches that container.
 */
public final class FrameContainerBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout leftContainer;
    @NonNull
    public final FrameLayout rightContainer;

    public FrameContainerBinding2(@NonNull FrameLayout leftContainer, @NonNull FrameLayout rightContainer) {
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The right container is never returned as root, only exposed as a field.
        return leftContainer;
    }
}
