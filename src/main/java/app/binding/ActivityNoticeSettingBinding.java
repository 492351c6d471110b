package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.MenuItemView;

/**
 * View binding for layout activity_notice_setting.
 */
public final class ActivityNoticeSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItemView menuPushCommentNotice;

  @NonNull
  public final MenuItemView menuPushLike;

  @NonNull
  public final MenuItemView menuPushLikeContentNotice;

  @NonNull
  public final MenuItemView menuPushRefer;

  @NonNull
  public final MenuItemView menuPushReply;

  public ActivityNoticeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MenuItemView menuPushCommentNotice,
      @NonNull MenuItemView menuPushLike,
      @NonNull MenuItemView menuPushLikeContentNotice,
      @NonNull MenuItemView menuPushRefer,
      @NonNull MenuItemView menuPushReply) {
    this.rootView = rootView;
    this.menuPushCommentNotice = menuPushCommentNotice;
    this.menuPushLike = menuPushLike;
    this.menuPushLikeContentNotice = menuPushLikeContentNotice;
    this.menuPushRefer = menuPushRefer;
    this.menuPushReply = menuPushReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeSettingBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.menu_push_comment_notice;
      MenuItemView menuPushCommentNotice = ViewBindings.findChildViewById(rootView, id);
      if (menuPushCommentNotice == null) {
        break missingId;
      }

      id = R.id.menu_push_like;
      MenuItemView menuPushLike = ViewBindings.findChildViewById(rootView, id);
      if (menuPushLike == null) {
        break missingId;
      }

      id = R.id.menu_push_like_content_notice;
      MenuItemView menuPushLikeContentNotice = ViewBindings.findChildViewById(rootView, id);
      if (menuPushLikeContentNotice == null) {
        break missingId;
      }

      id = R.id.menu_push_refer;
      MenuItemView menuPushRefer = ViewBindings.findChildViewById(rootView, id);
      if (menuPushRefer == null) {
        break missingId;
      }

      id = R.id.menu_push_reply;
      MenuItemView menuPushReply = ViewBindings.findChildViewById(rootView, id);
      if (menuPushReply == null) {
        break missingId;
      }
      return new ActivityNoticeSettingBinding((LinearLayout) rootView, menuPushCommentNotice, menuPushLike, menuPushLikeContentNotice, menuPushRefer, menuPushReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
