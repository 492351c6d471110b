package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

// 功能：加载中（Loading）布局绑定
public final class LoadingBinding implements ViewBinding {

    /**
     * Root layout of this view.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Progress bar for loading.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Stores the views as given; the ProgressBar is expected to sit inside root.
     */
    public LoadingBinding(
            @NonNull ConstraintLayout root,
            @NonNull ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
