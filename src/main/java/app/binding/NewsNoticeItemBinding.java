/*
 * Binds the item_news_notice layout, a ConstraintLayout root with a description text and a
 * notification switch. The two-argument inflate builds the tree without attaching it, requires
 * four ids in order and stores only the text and the switch. The three-argument inflate delegates
 * to it and then attaches the root on request.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zaldatix.android.brivobex.R;

public final class NewsNoticeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

  /**
   * Same object as notificationSwitch, because the constructor sets both fields from one argument.
   */
  @NonNull
  public final SwitchCompat switchNotification;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final SwitchCompat notificationSwitch;

    public NewsNoticeItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView descriptionText,
                                 @NonNull SwitchCompat notificationSwitch) {
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
        this.notificationSwitch = notificationSwitch;
        this.switchNotification = notificationSwitch;
  }

    @NonNull
    public static NewsNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_news_notice, parent, false);
        // id holds the view currently looked up, for the error message
        int id = R.id.desc_notification;
        TextView descriptionText = ViewBindings.findChildViewById(root, R.id.desc_notification);
        if (descriptionText != null) {
            id = R.id.iv_time;
            // iv_time must be present for the binding to succeed, even though the view found is
            // not stored.
            if (ViewBindings.findChildViewById(root, R.id.iv_time) != null) {
                id = R.id.switch_notification;
                SwitchCompat notificationSwitch = ViewBindings.findChildViewById(root, R.id.switch_notification);
                if (notificationSwitch != null) {
                    id = R.id.tv_notification;
                    // The same rule holds for tv_notification: if it is absent, the exception
                    // names that id, although the view is not kept.
                    if (ViewBindings.findChildViewById(root, R.id.tv_notification) != null) {
                        return new NewsNoticeItemBinding((ConstraintLayout) root, descriptionText, notificationSwitch);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

  @NonNull
  public static NewsNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens only after the two-argument inflate has verified all four ids, so a
    // failure never leaves the root inside the parent. A null parent with attachToParent true
    // throws NullPointerException at addView.
    NewsNoticeItemBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
