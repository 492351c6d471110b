package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import com.zaldatix.android.brivobex.widget.AvatarView;

// 功能：头像 + 标题 + 副标题 + 分割线
public final class AvatarItemBinding implements ViewBinding {

  /** Looked up by id v_line in the constructor; null when the layout lacks it. */
  public View vLine;

  /** Looked up by id tv_name in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvName;

  /** Looked up by id tv_info in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvInfo;

    /**
     * Root layout of the avatar item.
     */
    @NonNull
    public final LinearLayout root;


  /** Looked up by id content when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView content;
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
        this.vLine = root.findViewById(R.id.v_line);
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvInfo = root.findViewById(R.id.tv_info);
        this.root = root;
        this.avatar = avatar;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView v_avatar = ViewBindings.findChildViewById(rootView, id);
      if (v_avatar == null) {
        break missingId;
      }
      id = R.id.container;
      LinearLayout v_container = ViewBindings.findChildViewById(rootView, id);
      if (v_container == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView v_titleText = ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      AppCompatTextView v_subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (v_subtitleText == null) {
        break missingId;
      }
      id = R.id.divider;
      View v_divider = ViewBindings.findChildViewById(rootView, id);
      if (v_divider == null) {
        break missingId;
      }
      AvatarItemBinding result = new AvatarItemBinding((LinearLayout) rootView, v_avatar, v_container, v_titleText, v_subtitleText, v_divider);
      result.content = ViewBindings.findChildViewById(rootView, R.id.content);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    AvatarItemBinding binding = bind(inflater.inflate(R.layout.avatar_item, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
