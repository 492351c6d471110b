package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zaldatix.android.brivobex.widget.AvatarView;

// 功能：头像 + 标题 + 副标题 + 分割线
public final class AvatarItemBinding implements ViewBinding {

    /**
     * Root layout of the avatar item.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Avatar view.
     */
    @NonNull
    public final AvatarView avatar;

    /**
     * Container for text content (title + subtitle).
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Title text.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Subtitle text.
     */
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Divider view.
     */
    @NonNull
    public final View divider;

    /**
     * The caller must pass child views that belong to this root; nothing is checked here.
     */
    public AvatarItemBinding(
            @NonNull LinearLayout root,
            @NonNull AvatarView avatar,
            @NonNull LinearLayout container,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull View divider) {
        this.root = root;
        this.avatar = avatar;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
