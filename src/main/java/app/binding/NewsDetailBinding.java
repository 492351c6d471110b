/*
 * Binds a detail screen whose root is a CoordinatorLayout. bind resolves forty required children
 * in a fixed order and throws, naming the first absent one; it then fills fifteen optional fields
 * that stay null when missing. The constructor adds one more optional lookup of its own. inflate
 * builds news_detail without a parent and passes it to bind. Six getters return required fields
 * under other names. Thirteen more search the root by id on every call and return null when the
 * layout lacks that id.
 */
package app.binding;


import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.zaldatix.android.brivobex.widget.ReadTimeView;
import com.zaldatix.android.brivobex.widget.VipGuideView;

public final class NewsDetailBinding implements ViewBinding {

  /** Looked up by id iv_task_dot in the constructor; null when the layout lacks it. */
  public AppCompatImageView ivTaskDot;

  /**
   * The root view. getRoot returns it, and the thirteen by-id getters at the end search from it on
   * each call.
   */
  @NonNull
  public final CoordinatorLayout coordinator;


  /** Looked up by id app_icon when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView appIcon;

  /** Looked up by id btn_setting when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView btnSetting;

  /** Looked up by id card_vip when the binding is made by bind or inflate; null otherwise. */
  public MaterialCardView cardVip;

  /** Looked up by id change_country_language when the binding is made by bind or inflate; null otherwise. */
  public View changeCountryLanguage;

  /** Looked up by id cl_task when the binding is made by bind or inflate; null otherwise. */
  public ConstraintLayout clTask;

  /** Looked up by id iv_edit_nick_name when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivEditNickName;

  /** Looked up by id layout_favor when the binding is made by bind or inflate; null otherwise. */
  public View layoutFavor;

  /** Looked up by id layout_follow when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView layoutFollow;

  /** Looked up by id layout_notice when the binding is made by bind or inflate; null otherwise. */
  public View layoutNotice;

  /** Looked up by id layout_read when the binding is made by bind or inflate; null otherwise. */
  public View layoutRead;

  /** Looked up by id login_label when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView loginLabel;

  /** Looked up by id lottie_gift when the binding is made by bind or inflate; null otherwise. */
  public LottieAnimationView lottieGift;

  /** Looked up by id read_count when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView readCount;

  /** Looked up by id third_type when the binding is made by bind or inflate; null otherwise. */
  public View thirdType;

  /** Looked up by id user_topics when the binding is made by bind or inflate; null otherwise. */
  public View userTopics;
  /**
   * getAppBarLayout returns this same field.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialCardView materialCard;

  /**
   * getChart returns this same ReadTimeView. It is a different view from the one getReadTimeText
   * finds by id read_time_text.
   */
  @NonNull
  public final ReadTimeView readTime;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppCompatTextView likeCount;

  /**
   * getVipLottie returns this field. It and loadingAnimation are two separate Lottie views with
   * different ids.
   */
  @NonNull
  public final LottieAnimationView vipAnimation;

  @NonNull
  public final TextView relatedTitle;

  @NonNull
  public final View likeDivider;

  @NonNull
  public final TextView relatedSource;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView relatedTime;

  @NonNull
  public final TextView relatedComment;

  /**
   * getTabLayout returns this same TabLayout.
   */
  @NonNull
  public final TabLayout tabs;

  /**
   * getTags returns this same RecyclerView, looked up by id recycler.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ShapeableImageView relatedImage;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final TextView pageTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout relatedLayout;

  @NonNull
  public final View separator;

  /**
   * getVipGuideView returns this same view, looked up by id vip_guide.
   */
  @NonNull
  public final VipGuideView vipGuide;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Stores the forty required views without checking them. If the constructor is called directly,
   * the fifteen fields that bind fills stay null, but ivTaskDot is still looked up.
   */
  public NewsDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ShapeableImageView avatarImage,
      @NonNull RelativeLayout headerLayout, @NonNull CardView cardView,
      @NonNull MaterialCardView materialCard, @NonNull ReadTimeView readTime,
      @NonNull View bottomDivider, @NonNull TextView authorText, @NonNull View divider,
      @NonNull ConstraintLayout commentLayout, @NonNull TextView commentCount,
      @NonNull TextView dateText, @NonNull AppCompatImageView backIcon, @NonNull TextView likeText,
      @NonNull AppCompatImageView shareIcon, @NonNull ShapeableImageView coverImage,
      @NonNull TextView sourceText, @NonNull LinearLayout bottomBar, @NonNull LinearLayout likeLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout actionLayout,
      @NonNull AppCompatTextView likeCount, @NonNull LottieAnimationView vipAnimation,
      @NonNull TextView relatedTitle, @NonNull View likeDivider, @NonNull TextView relatedSource,
      @NonNull ViewPager2 pager, @NonNull TextView relatedTime, @NonNull TextView relatedComment,
      @NonNull TabLayout tabs, @NonNull RecyclerView recycler,
      @NonNull ShapeableImageView relatedImage, @NonNull AppCompatTextView countText,
      @NonNull TextView pageCountText, @NonNull TextView pageTitleText, @NonNull TextView titleText,
      @NonNull ConstraintLayout relatedLayout, @NonNull View separator,
      @NonNull VipGuideView vipGuide, @NonNull LottieAnimationView loadingAnimation) {
        // This lookup runs on every construction path, not just through bind. findViewById checks
        // the root and the views below it, and yields null when no view has the id. If the view
        // found is not an AppCompatImageView, the assignment throws ClassCastException.
        this.ivTaskDot = rootView.findViewById(R.id.iv_task_dot);
    this.coordinator = rootView;
    this.appBar = appBar;
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.cardView = cardView;
    this.materialCard = materialCard;
    this.readTime = readTime;
    this.bottomDivider = bottomDivider;
    this.authorText = authorText;
    this.divider = divider;
    this.commentLayout = commentLayout;
    this.commentCount = commentCount;
    this.dateText = dateText;
    this.backIcon = backIcon;
    this.likeText = likeText;
    this.shareIcon = shareIcon;
    this.coverImage = coverImage;
    this.sourceText = sourceText;
    this.bottomBar = bottomBar;
    this.likeLayout = likeLayout;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.likeCount = likeCount;
    this.vipAnimation = vipAnimation;
    this.relatedTitle = relatedTitle;
    this.likeDivider = likeDivider;
    this.relatedSource = relatedSource;
    this.pager = pager;
    this.relatedTime = relatedTime;
    this.relatedComment = relatedComment;
    this.tabs = tabs;
    this.recycler = recycler;
    this.relatedImage = relatedImage;
    this.countText = countText;
    this.pageCountText = pageCountText;
    this.pageTitleText = pageTitleText;
    this.titleText = titleText;
    this.relatedLayout = relatedLayout;
    this.separator = separator;
    this.vipGuide = vipGuide;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return coordinator;
  }


  @NonNull
  public static NewsDetailBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // Labeled block: each null lookup breaks out to the throw below, skipping construction. id
    // holds the resource id of the lookup that failed.
    missingId: {
      // The lookups run in this order and the first null ends the search. For example, with both
      // app_bar and loading_animation absent, only app_bar is named in the exception.
      id = R.id.app_bar;
      AppBarLayout v_appBar = ViewBindings.findChildViewById(rootView, id);
      if (v_appBar == null) {
        break missingId;
      }
      id = R.id.avatar_image;
      ShapeableImageView v_avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (v_avatarImage == null) {
        break missingId;
      }
      id = R.id.header_layout;
      RelativeLayout v_headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_headerLayout == null) {
        break missingId;
      }
      id = R.id.card_view;
      CardView v_cardView = ViewBindings.findChildViewById(rootView, id);
      if (v_cardView == null) {
        break missingId;
      }
      id = R.id.material_card;
      MaterialCardView v_materialCard = ViewBindings.findChildViewById(rootView, id);
      if (v_materialCard == null) {
        break missingId;
      }
      id = R.id.read_time;
      // The result is assigned to ReadTimeView. If the view with id read_time is some other class,
      // the assignment throws ClassCastException instead of reaching the missing-view message.
      ReadTimeView v_readTime = ViewBindings.findChildViewById(rootView, id);
      if (v_readTime == null) {
        break missingId;
      }
      id = R.id.bottom_divider;
      View v_bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (v_bottomDivider == null) {
        break missingId;
      }
      id = R.id.author_text;
      TextView v_authorText = ViewBindings.findChildViewById(rootView, id);
      if (v_authorText == null) {
        break missingId;
      }
      // divider, bottom_divider, like_divider and separator are four distinct ids, and each one is
      // required on its own.
      id = R.id.divider;
      View v_divider = ViewBindings.findChildViewById(rootView, id);
      if (v_divider == null) {
        break missingId;
      }
      id = R.id.comment_layout;
      ConstraintLayout v_commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_commentLayout == null) {
        break missingId;
      }
      id = R.id.comment_count;
      TextView v_commentCount = ViewBindings.findChildViewById(rootView, id);
      if (v_commentCount == null) {
        break missingId;
      }
      id = R.id.date_text;
      TextView v_dateText = ViewBindings.findChildViewById(rootView, id);
      if (v_dateText == null) {
        break missingId;
      }
      id = R.id.back_icon;
      AppCompatImageView v_backIcon = ViewBindings.findChildViewById(rootView, id);
      if (v_backIcon == null) {
        break missingId;
      }
      id = R.id.like_text;
      TextView v_likeText = ViewBindings.findChildViewById(rootView, id);
      if (v_likeText == null) {
        break missingId;
      }
      id = R.id.share_icon;
      AppCompatImageView v_shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (v_shareIcon == null) {
        break missingId;
      }
      id = R.id.cover_image;
      ShapeableImageView v_coverImage = ViewBindings.findChildViewById(rootView, id);
      if (v_coverImage == null) {
        break missingId;
      }
      id = R.id.source_text;
      TextView v_sourceText = ViewBindings.findChildViewById(rootView, id);
      if (v_sourceText == null) {
        break missingId;
      }
      id = R.id.bottom_bar;
      LinearLayout v_bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (v_bottomBar == null) {
        break missingId;
      }
      id = R.id.like_layout;
      LinearLayout v_likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_likeLayout == null) {
        break missingId;
      }
      id = R.id.content_layout;
      ConstraintLayout v_contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_contentLayout == null) {
        break missingId;
      }
      id = R.id.action_layout;
      LinearLayout v_actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_actionLayout == null) {
        break missingId;
      }
      id = R.id.like_count;
      AppCompatTextView v_likeCount = ViewBindings.findChildViewById(rootView, id);
      if (v_likeCount == null) {
        break missingId;
      }
      id = R.id.vip_animation;
      LottieAnimationView v_vipAnimation = ViewBindings.findChildViewById(rootView, id);
      if (v_vipAnimation == null) {
        break missingId;
      }
      id = R.id.related_title;
      TextView v_relatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (v_relatedTitle == null) {
        break missingId;
      }
      id = R.id.like_divider;
      View v_likeDivider = ViewBindings.findChildViewById(rootView, id);
      if (v_likeDivider == null) {
        break missingId;
      }
      id = R.id.related_source;
      TextView v_relatedSource = ViewBindings.findChildViewById(rootView, id);
      if (v_relatedSource == null) {
        break missingId;
      }
      // The ViewPager2 and the TabLayout found a few steps later are bound separately; nothing
      // here links the tabs to the pager.
      id = R.id.pager;
      ViewPager2 v_pager = ViewBindings.findChildViewById(rootView, id);
      if (v_pager == null) {
        break missingId;
      }
      id = R.id.related_time;
      TextView v_relatedTime = ViewBindings.findChildViewById(rootView, id);
      if (v_relatedTime == null) {
        break missingId;
      }
      id = R.id.related_comment;
      TextView v_relatedComment = ViewBindings.findChildViewById(rootView, id);
      if (v_relatedComment == null) {
        break missingId;
      }
      id = R.id.tabs;
      TabLayout v_tabs = ViewBindings.findChildViewById(rootView, id);
      if (v_tabs == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView v_recycler = ViewBindings.findChildViewById(rootView, id);
      if (v_recycler == null) {
        break missingId;
      }
      id = R.id.related_image;
      ShapeableImageView v_relatedImage = ViewBindings.findChildViewById(rootView, id);
      if (v_relatedImage == null) {
        break missingId;
      }
      id = R.id.count_text;
      AppCompatTextView v_countText = ViewBindings.findChildViewById(rootView, id);
      if (v_countText == null) {
        break missingId;
      }
      id = R.id.page_count_text;
      TextView v_pageCountText = ViewBindings.findChildViewById(rootView, id);
      if (v_pageCountText == null) {
        break missingId;
      }
      id = R.id.page_title_text;
      TextView v_pageTitleText = ViewBindings.findChildViewById(rootView, id);
      if (v_pageTitleText == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView v_titleText = ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      id = R.id.related_layout;
      ConstraintLayout v_relatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_relatedLayout == null) {
        break missingId;
      }
      id = R.id.separator;
      View v_separator = ViewBindings.findChildViewById(rootView, id);
      if (v_separator == null) {
        break missingId;
      }
      id = R.id.vip_guide;
      VipGuideView v_vipGuide = ViewBindings.findChildViewById(rootView, id);
      if (v_vipGuide == null) {
        break missingId;
      }
      // This is the last required lookup. Only once it passes does execution reach the
      // construction below, so a binding is never built from a partial set.
      id = R.id.loading_animation;
      LottieAnimationView v_loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (v_loadingAnimation == null) {
        break missingId;
      }
      // The cast requires the root to be a CoordinatorLayout. The forty arguments must follow the
      // constructor's parameter order exactly: many share the type TextView, View or
      // ShapeableImageView, so a swap compiles but puts views in the wrong fields.
      NewsDetailBinding result = new NewsDetailBinding((CoordinatorLayout) rootView, v_appBar, v_avatarImage, v_headerLayout, v_cardView, v_materialCard, v_readTime, v_bottomDivider, v_authorText, v_divider, v_commentLayout, v_commentCount, v_dateText, v_backIcon, v_likeText, v_shareIcon, v_coverImage, v_sourceText, v_bottomBar, v_likeLayout, v_contentLayout, v_actionLayout, v_likeCount, v_vipAnimation, v_relatedTitle, v_likeDivider, v_relatedSource, v_pager, v_relatedTime, v_relatedComment, v_tabs, v_recycler, v_relatedImage, v_countText, v_pageCountText, v_pageTitleText, v_titleText, v_relatedLayout, v_separator, v_vipGuide, v_loadingAnimation);
      // From here on, the lookups are optional: a null result is stored as is and does not break
      // out of the block, so the absence of any of these ids never throws.
      result.appIcon = ViewBindings.findChildViewById(rootView, R.id.app_icon);
      result.btnSetting = ViewBindings.findChildViewById(rootView, R.id.btn_setting);
      result.cardVip = ViewBindings.findChildViewById(rootView, R.id.card_vip);
      result.changeCountryLanguage = ViewBindings.findChildViewById(rootView, R.id.change_country_language);
      result.clTask = ViewBindings.findChildViewById(rootView, R.id.cl_task);
      result.ivEditNickName = ViewBindings.findChildViewById(rootView, R.id.iv_edit_nick_name);
      result.layoutFavor = ViewBindings.findChildViewById(rootView, R.id.layout_favor);
      // layoutFollow is typed AppCompatTextView, so a view with this id of another class throws
      // ClassCastException even though the lookup is optional.
      result.layoutFollow = ViewBindings.findChildViewById(rootView, R.id.layout_follow);
      result.layoutNotice = ViewBindings.findChildViewById(rootView, R.id.layout_notice);
      result.layoutRead = ViewBindings.findChildViewById(rootView, R.id.layout_read);
      result.loginLabel = ViewBindings.findChildViewById(rootView, R.id.login_label);
      result.lottieGift = ViewBindings.findChildViewById(rootView, R.id.lottie_gift);
      result.readCount = ViewBindings.findChildViewById(rootView, R.id.read_count);
      result.thirdType = ViewBindings.findChildViewById(rootView, R.id.third_type);
      // These assignments run after the constructor, so code inside the constructor cannot see
      // these fields yet.
      result.userTopics = ViewBindings.findChildViewById(rootView, R.id.user_topics);
      return result;
    }
    // getResourceName turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with a message, so a catch for
    // NullPointerException around bind also catches a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the caller adds getRoot to a container,
    // which then supplies the layout params. All checks run inside bind, so a missing view throws
    // here before the caller receives a binding.
    return bind(inflater.inflate(R.layout.news_detail, null, false));
  }

  // The Me tab reads these views under its own names; the first group are views above, the
  // second are looked up by id in the root (null when the layout lacks them).

  @NonNull
  public TabLayout getTabLayout() {
    // Returns the tabs field itself, with no lookup. This and the next five getters hand back the
    // same objects as their fields, so a change made through either name shows in both.
    return tabs;
  }

  @NonNull
  public AppBarLayout getAppBarLayout() {
    return appBar;
  }

  /**
   * Named getTags, yet it returns the recycler field found by id recycler.
   */
  @NonNull
  public RecyclerView getTags() {
    return recycler;
  }

  /**
   * Returns the ReadTimeView bound from id read_time.
   */
  @NonNull
  public ReadTimeView getChart() {
    return readTime;
  }

  @NonNull
  public LottieAnimationView getVipLottie() {
    // Returns vipAnimation, not loadingAnimation.
    return vipAnimation;
  }

  @NonNull
  public VipGuideView getVipGuideView() {
    return vipGuide;
  }

  /**
   * Searches the whole tree under coordinator on each call, with no caching, and returns null when
   * notice_num is absent. Code that reads it often can hold the result to avoid repeated searches.
   */
  public TextView getNoticeNum() {
    return coordinator.findViewById(R.id.notice_num);
  }

  /**
   * Returns a plain View, so callers get no typed access. The result is null if notice_badge is
   * absent.
   */
  public View getNoticeBadge() {
    return coordinator.findViewById(R.id.notice_badge);
  }

  public View getVSettingBadge() {
    return coordinator.findViewById(R.id.v_setting_badge);
  }

  /**
   * The result is assigned to AppCompatImageView, so a flag view of another class throws
   * ClassCastException at this call.
   */
  public AppCompatImageView getFlag() {
    return coordinator.findViewById(R.id.flag);
  }

  /**
   * Like the other by-id getters, this searches coordinator each time and returns null when
   * country is absent.
   */
  public TextView getCountry() {
    return coordinator.findViewById(R.id.country);
  }

  public TextView getLanguage() {
    return coordinator.findViewById(R.id.language);
  }

  public TextView getCity() {
    return coordinator.findViewById(R.id.city);
  }

  public TextView getTvJoinTime() {
    return coordinator.findViewById(R.id.tv_join_time);
  }

  public TextView getFollowNum() {
    return coordinator.findViewById(R.id.follow_num);
  }

  public TextView getFavorNum() {
    return coordinator.findViewById(R.id.favor_num);
  }

  public TextView getTvHeader() {
    return coordinator.findViewById(R.id.tv_header);
  }

  public TextView getMostRead() {
    return coordinator.findViewById(R.id.most_read);
  }

  /**
   * read_time_text is a separate id from read_time. This returns a TextView, while getChart
   * returns the ReadTimeView.
   */
  public TextView getReadTimeText() {
    return coordinator.findViewById(R.id.read_time_text);
  }
}
