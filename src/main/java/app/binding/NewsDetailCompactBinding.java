/*
 * Inflates item_news_detail_style_compact and validates it in one step. Sixteen child ids are
 * looked up in a fixed order, and the first absent one stops the search and is named in a
 * NullPointerException. Only the root and six children are kept as fields: history, hot comment,
 * location layout, like/share view, line and expandable content. The three-argument inflate
 * delegates to the two-argument one and then optionally attaches the result, so all checking
 * happens before any view is added to a parent.
 */
package app.binding;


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
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.ExpandableTextView;
import com.zaldatix.android.brivobex.widget.LikeShareView;
import com.zaldatix.android.brivobex.widget.NewsDetailHistoryTodayItemTop;
import com.zaldatix.android.brivobex.widget.NewsHotCommentView;

public final class NewsDetailCompactBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final NewsDetailHistoryTodayItemTop historyTodayView;

  @NonNull public final NewsHotCommentView hotCommentView;

  @NonNull public final ConstraintLayout layoutLocation;

  @NonNull public final LikeShareView likeShareView;

  @NonNull public final View line;

  @NonNull public final ExpandableTextView newsContent;

  public NewsDetailCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewsDetailHistoryTodayItemTop historyTodayView,
      @NonNull NewsHotCommentView hotCommentView, @NonNull ConstraintLayout layoutLocation,
      @NonNull LikeShareView likeShareView, @NonNull View line,
      @NonNull ExpandableTextView newsContent) {
    this.rootView = rootView;
    this.historyTodayView = historyTodayView;
    this.hotCommentView = hotCommentView;
    this.layoutLocation = layoutLocation;
    this.likeShareView = likeShareView;
    this.line = line;
    this.newsContent = newsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing a non-null parent with false gives the root layout params from that parent but
    // leaves it detached. A null parent means the root's own layout attributes are not applied.
    View rootView = inflater.inflate(R.layout.item_news_detail_style_compact, parent, false);
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      // The ids are tried alphabetically, from city_name to tv_type, and id always holds the one
      // being tried, so breaking out of the block leaves it pointing at the missing view. For
      // example, if city_name and dot exist but history_today_view does not, the break at that
      // step leaves id equal to R.id.history_today_view and the remaining ids are never searched.
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.history_today_view;
      NewsDetailHistoryTodayItemTop historyTodayView = ViewBindings.findChildViewById(rootView, id);
      if (historyTodayView == null) {
        break missingId;
      }

      id = R.id.hot_comment_view;
      NewsHotCommentView hotCommentView = ViewBindings.findChildViewById(rootView, id);
      if (hotCommentView == null) {
        break missingId;
      }

      id = R.id.ic_location;
      AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layout_location;
      ConstraintLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.news_content;
      ExpandableTextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_relate;
      TextView tvRelate = ViewBindings.findChildViewById(rootView, id);
      if (tvRelate == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new NewsDetailCompactBinding((ConstraintLayout) rootView, historyTodayView,
          hotCommentView, layoutLocation, likeShareView, line, newsContent);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // runs only after a break, never on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NewsDetailCompactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Delegating keeps one copy of the inflate-and-check logic. The attach below runs only after
    // validation has passed, and passing true needs a non-null parent.
    NewsDetailCompactBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
