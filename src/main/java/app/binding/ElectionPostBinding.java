package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.widget.NewsHotCommentView;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.ExpandableTextView;
import com.zaldatix.android.brivobex.widget.NewListItemTopView;

/**
 * View binding for layout item_election_discuss.
 */
public final class ElectionPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NewListItemTopView actionView;

  @NonNull
  public final AppCompatTextView cityName;

  @NonNull
  public final NewsHotCommentView commentView;

  @NonNull
  public final ExpandableTextView content;

  @NonNull
  public final View dot;

  @NonNull
  public final LinearLayout faction;

  @NonNull
  public final AppCompatTextView factionName;

  @NonNull
  public final AppCompatImageView icLocation;

  @NonNull
  public final AppCompatTextView publishTime;

  /** The content block holding the highlight layer; set by bind(). */
  @NonNull
  public ElectionPostContentBinding contentLayout;

  public ElectionPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewListItemTopView actionView,
      @NonNull AppCompatTextView cityName,
      @NonNull NewsHotCommentView commentView,
      @NonNull ExpandableTextView content,
      @NonNull View dot,
      @NonNull LinearLayout faction,
      @NonNull AppCompatTextView factionName,
      @NonNull AppCompatImageView icLocation,
      @NonNull AppCompatTextView publishTime) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.cityName = cityName;
    this.commentView = commentView;
    this.content = content;
    this.dot = dot;
    this.faction = faction;
    this.factionName = factionName;
    this.icLocation = icLocation;
    this.publishTime = publishTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectionPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_election_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectionPostBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_view;
      NewListItemTopView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.city_name;
      AppCompatTextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.comment_view;
      NewsHotCommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.content;
      ExpandableTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.faction;
      LinearLayout faction = ViewBindings.findChildViewById(rootView, id);
      if (faction == null) {
        break missingId;
      }

      id = R.id.faction_name;
      AppCompatTextView factionName = ViewBindings.findChildViewById(rootView, id);
      if (factionName == null) {
        break missingId;
      }

      id = R.id.ic_location;
      AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.publish_time;
      AppCompatTextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }
      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      ElectionPostBinding binding = new ElectionPostBinding((ConstraintLayout) rootView, actionView, cityName, commentView, content, dot, faction, factionName, icLocation, publishTime);
      binding.contentLayout = ElectionPostContentBinding.bind(contentLayout);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
