package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

// 功能：包含主标题 + 副标题的双文本项布局绑定
public final class DoubleTextBinding implements ViewBinding {

    /**
     * Root view (main text).
     */
    @NonNull
    public final AppCompatTextView root;

    /**
     * Secondary text.
     */
    @NonNull
    public final AppCompatTextView secondaryText;

    /**
     * Here the root is itself a text view; secondaryText is expected to sit beside it in the same
     * layout.
     */
    public DoubleTextBinding(
            @NonNull AppCompatTextView root,
            @NonNull AppCompatTextView secondaryText) {
        this.root = root;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
