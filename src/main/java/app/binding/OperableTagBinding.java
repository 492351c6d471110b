/*
 * Binds a card-shaped tag item whose root is a MaterialCardView, exposing the follow action
 * layout, follow icon, a line view and the tag name. There is no bind method: inflate builds the
 * layout and looks up each required id itself, throwing on the first missing one, then tries the
 * optional text view. Two extra fields point at the same views as actionFollowLayout and
 * tagNameView.
 */
package app.binding;


import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;

public final class OperableTagBinding implements ViewBinding {

  /** The same view as actionFollowLayout, under the name its callers use. */
  public LinearLayout actionFollow;

  /** The same view as tagNameView, under the name its callers use. */
  public TextView tagName;
  @NonNull public final MaterialCardView root;


  /** Looked up by id text when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView text;
  @NonNull public final LinearLayout actionFollowLayout;

  @NonNull public final MaterialCardView cardView;

  @NonNull public final AppCompatImageView followIcon;

  @NonNull public final View lineView;

  @NonNull public final TextView tagNameView;

  /**
   * When called from inflate, the root is passed for both root and cardView, so those two fields
   * hold the same object.
   */
  public OperableTagBinding(@NonNull MaterialCardView root,
      @NonNull LinearLayout actionFollowLayout, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView followIcon, @NonNull View lineView,
      @NonNull TextView tagNameView) {
    this.root = root;
    this.actionFollowLayout = actionFollowLayout;
    this.cardView = cardView;
    this.followIcon = followIcon;
    this.lineView = lineView;
    this.tagNameView = tagNameView;
    // The aliases are plain copies of the references: reassigning actionFollow or tagName later
    // does not change the final fields, or the reverse.
    this.tagName = tagNameView;
    this.actionFollow = actionFollowLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static OperableTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_operable_tag, parent, false);
    int id;
    missingId: {
      // id is set before each lookup even though the lookup passes the constant directly, so the
      // throw at the end reports the right name.
      id = R.id.action_follow;
      LinearLayout actionFollowLayout =
          (LinearLayout) ViewBindings.findChildViewById(root, R.id.action_follow);
      if (actionFollowLayout == null) {
        break missingId;
      }

      // Cast after action_follow is found and before icon_follow is checked; a root of another
      // type throws ClassCastException at this point.
      MaterialCardView cardView = (MaterialCardView) root;

      id = R.id.icon_follow;
      AppCompatImageView followIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.icon_follow);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(root, R.id.line);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tag_name;
      TextView tagNameView = (TextView) ViewBindings.findChildViewById(root, R.id.tag_name);
      if (tagNameView == null) {
        break missingId;
      }

      { OperableTagBinding result = new OperableTagBinding(cardView, actionFollowLayout, cardView,
          followIcon, lineView, tagNameView); result.text = ViewBindings.findChildViewById(root, R.id.text); return result; }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
