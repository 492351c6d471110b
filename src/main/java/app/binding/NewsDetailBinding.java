package app.binding;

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

import c5.a_2;

/**
 * Holds the views of the news detail screen as fields, all non-null and fixed at construction.
 * Instances are built only through the constructor here, so every view must already be resolved by
 * the caller.
 */
public final class NewsDetailBinding implements a_2 {

  @NonNull
  public final CoordinatorLayout coordinator;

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

  @NonNull
  public final TabLayout tabs;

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

  @NonNull
  public final VipGuideView vipGuide;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Argument order must match the field order exactly. Many parameters share a type (TextView,
   * View, ShapeableImageView, LinearLayout), so a swapped argument still compiles but wires the
   * wrong view to a field.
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
    // The root parameter is stored as coordinator; it is the view returned by b().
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

  /**
   * Returns the coordinator layout as the root of this binding; callers attach or detach this
   * view, not appBar or contentLayout.
   */
  @Override
  @NonNull
  public View b() {
    return coordinator;
  }

}
