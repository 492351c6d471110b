/*
 * Inflates the news detail item layout and keeps five of its views plus a second handle on the
 * location layout. inflate checks seventeen ids in alphabetical order and throws with the first
 * one that is absent. Only after every check passes does it build the binding, whose constructor
 * also runs its own lookup for layout_location. The three-argument inflate reuses this and
 * optionally adds the root to parent.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.ExpandableTextView;
import com.zaldatix.android.brivobex.widget.LikeShareView;
import com.zaldatix.android.brivobex.widget.NewsDetailHistoryTodayItemTop;
import com.zaldatix.android.brivobex.widget.NewsHotCommentView;

public final class NewsDetailStyleBinding implements ViewBinding {

  /** Looked up by id layout_location in the constructor; null when the layout lacks it. */
  public ConstraintLayout layoutLocation;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NewsDetailHistoryTodayItemTop historyTodayView;

    @NonNull
    public final NewsHotCommentView hotCommentView;

    @NonNull
    public final ConstraintLayout locationLayout;

    @NonNull
    public final LikeShareView likeShareView;

    @NonNull
    public final ExpandableTextView newsContentView;

    /**
     * Apart from the layout_location lookup, the constructor stores its arguments without checking
     * them.
     */
    public NewsDetailStyleBinding(@NonNull ConstraintLayout rootView,
            @NonNull NewsDetailHistoryTodayItemTop historyTodayView,
            @NonNull NewsHotCommentView hotCommentView, @NonNull ConstraintLayout locationLayout,
            @NonNull LikeShareView likeShareView, @NonNull ExpandableTextView newsContentView) {
        // layoutLocation and locationLayout are both found through the id layout_location, this
        // one by findViewById on the given root; an instance built directly gets null here if the
        // root has no such view.
        this.layoutLocation = rootView.findViewById(R.id.layout_location);
        this.rootView = rootView;
        this.historyTodayView = historyTodayView;
        this.hotCommentView = hotCommentView;
        this.locationLayout = locationLayout;
        this.likeShareView = likeShareView;
        this.newsContentView = newsContentView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsDetailStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // The root is created detached; parent, which may be null, only informs the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.item_news_detail_style, parent, false);
        int id;
        // Each lookup records its id so the first missing view can be reported below.
        missingId:
        {
            // Every id from city_name to view_big must be present even where the view is not
            // stored, for example cover_line, a Barrier, or dot; removing any one of them from the
            // layout makes inflate throw.
            id = R.id.city_name;
            TextView cityName = ViewBindings.findChildViewById(root, id);
            if (cityName == null) {
                break missingId;
            }

            id = R.id.cover_content;
            LinearLayout coverLayout = ViewBindings.findChildViewById(root, id);
            if (coverLayout == null) {
                break missingId;
            }

            id = R.id.cover_line;
            Barrier coverLine = ViewBindings.findChildViewById(root, id);
            if (coverLine == null) {
                break missingId;
            }

            id = R.id.dot;
            TextView dot = ViewBindings.findChildViewById(root, id);
            if (dot == null) {
                break missingId;
            }

            id = R.id.history_today_view;
            NewsDetailHistoryTodayItemTop historyTodayView = ViewBindings.findChildViewById(root, id);
            if (historyTodayView == null) {
                break missingId;
            }

            id = R.id.hot_comment_view;
            NewsHotCommentView hotCommentView = ViewBindings.findChildViewById(root, id);
            if (hotCommentView == null) {
                break missingId;
            }

            id = R.id.ic_location;
            AppCompatImageView icLocation = ViewBindings.findChildViewById(root, id);
            if (icLocation == null) {
                break missingId;
            }

            id = R.id.iv_type;
            AppCompatImageView typeImage = ViewBindings.findChildViewById(root, id);
            if (typeImage == null) {
                break missingId;
            }

            // This check guarantees locationLayout is non-null before the constructor runs its own
            // findViewById for the same id on the same root.
            id = R.id.layout_location;
            ConstraintLayout locationLayout = ViewBindings.findChildViewById(root, id);
            if (locationLayout == null) {
                break missingId;
            }

            id = R.id.like_share_view;
            LikeShareView likeShareView = ViewBindings.findChildViewById(root, id);
            if (likeShareView == null) {
                break missingId;
            }

            id = R.id.news_content;
            ExpandableTextView newsContentView = ViewBindings.findChildViewById(root, id);
            if (newsContentView == null) {
                break missingId;
            }

            id = R.id.news_image;
            ShapeableImageView newsImage = ViewBindings.findChildViewById(root, id);
            if (newsImage == null) {
                break missingId;
            }

            id = R.id.news_image_top;
            ShapeableImageView newsImageTop = ViewBindings.findChildViewById(root, id);
            if (newsImageTop == null) {
                break missingId;
            }

            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(root, id);
            if (newsTitle == null) {
                break missingId;
            }

            id = R.id.time;
            TextView timeText = ViewBindings.findChildViewById(root, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_relate;
            TextView relateText = ViewBindings.findChildViewById(root, id);
            if (relateText == null) {
                break missingId;
            }

            id = R.id.view_big;
            ConstraintLayout viewBig = ViewBindings.findChildViewById(root, id);
            if (viewBig == null) {
                break missingId;
            }

            // Of the seventeen views found, only these five are passed on, and the cast needs the
            // root to be a ConstraintLayout.
            return new NewsDetailStyleBinding((ConstraintLayout) root, historyTodayView,
                    hotCommentView, locationLayout, likeShareView, newsContentView);
        }
        // id is the first failing id in check order: with news_image and time both absent, the
        // checks stop at news_image and that name is reported.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static NewsDetailStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Reusing the two-argument inflate keeps one set of checks, and the root is added to parent
    // only after a complete binding exists.
    NewsDetailStyleBinding binding = inflate(inflater, parent);
    // A true attachToParent dereferences parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
