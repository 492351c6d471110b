package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaldatix.android.brivobex.widget.ExpandableTextView;

// 功能：包含左/中/右容器 + 可展开文本 + 折叠图标 + 文本标签
public final class ExpandableTextBinding implements ViewBinding {

    /**
     * Root layout of this binding.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Left container layout.
     */
    @NonNull
    public final LinearLayout leftContainer;

    /**
     * Expandable text view.
     */
    @NonNull
    public final ExpandableTextView expandableText;

    /**
     * Middle container layout.
     */
    @NonNull
    public final LinearLayout middleContainer;

    /**
     * Right container layout.
     */
    @NonNull
    public final LinearLayout rightContainer;

    /**
     * Label text view.
     */
    @NonNull
    public final TextView label;

    /**
     * Expand / collapse icon.
     */
    @NonNull
    public final AppCompatImageView expandIcon;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * signature.
     */
    public ExpandableTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout leftContainer,
            @NonNull LinearLayout middleContainer,
            @NonNull LinearLayout rightContainer,
            @NonNull ExpandableTextView expandableText,
            @NonNull AppCompatImageView expandIcon,
            @NonNull TextView label) {
        this.root = root;
        this.leftContainer = leftContainer;
        this.middleContainer = middleContainer;
        this.rightContainer = rightContainer;
        this.expandableText = expandableText;
        this.expandIcon = expandIcon;
        this.label = label;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
