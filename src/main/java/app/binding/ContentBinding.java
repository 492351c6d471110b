package app.binding;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.appcompat.widget.AppCompatEditText;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout layout_rate.
 */
public final class ContentBinding implements ViewBinding {

  /** Looked up by id title_tv in the constructor; null when the layout lacks it. */
  public AppCompatTextView titleTV;

  /** Looked up by id iv_logo in the constructor; null when the layout lacks it. */
  public AppCompatImageView ivLogo;

  /** Looked up by id feedback_input in the constructor; null when the layout lacks it. */
  public AppCompatEditText feedbackInput;
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionClose;

  @NonNull
  public final TextView actionRateGp;

  @NonNull
  public final TextView actionSubmit;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final FrameLayout flyStart1;

  @NonNull
  public final FrameLayout flyStart2;

  @NonNull
  public final FrameLayout flyStart3;

  @NonNull
  public final FrameLayout flyStart4;

  @NonNull
  public final FrameLayout flyStart5;

  @NonNull
  public final AppCompatImageView ivHand;

  @NonNull
  public final AppCompatImageView ivStar1;

  @NonNull
  public final AppCompatImageView ivStar2;

  @NonNull
  public final AppCompatImageView ivStar3;

  @NonNull
  public final AppCompatImageView ivStar4;

  @NonNull
  public final AppCompatImageView ivStar5;

  @NonNull
  public final ConstraintLayout rateContent;

  @NonNull
  public final EditText reviewContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  public ContentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionClose,
      @NonNull TextView actionRateGp,
      @NonNull TextView actionSubmit,
      @NonNull TextView desc,
      @NonNull TextView desc1,
      @NonNull FrameLayout flyStart1,
      @NonNull FrameLayout flyStart2,
      @NonNull FrameLayout flyStart3,
      @NonNull FrameLayout flyStart4,
      @NonNull FrameLayout flyStart5,
      @NonNull AppCompatImageView ivHand,
      @NonNull AppCompatImageView ivStar1,
      @NonNull AppCompatImageView ivStar2,
      @NonNull AppCompatImageView ivStar3,
      @NonNull AppCompatImageView ivStar4,
      @NonNull AppCompatImageView ivStar5,
      @NonNull ConstraintLayout rateContent,
      @NonNull EditText reviewContent,
      @NonNull ScrollView scrollView,
      @NonNull TextView tip,
      @NonNull TextView title) {
        this.titleTV = rootView.findViewById(R.id.title_tv);
        this.ivLogo = rootView.findViewById(R.id.iv_logo);
        this.feedbackInput = rootView.findViewById(R.id.feedback_input);
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionRateGp = actionRateGp;
    this.actionSubmit = actionSubmit;
    this.desc = desc;
    this.desc1 = desc1;
    this.flyStart1 = flyStart1;
    this.flyStart2 = flyStart2;
    this.flyStart3 = flyStart3;
    this.flyStart4 = flyStart4;
    this.flyStart5 = flyStart5;
    this.ivHand = ivHand;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.rateContent = rateContent;
    this.reviewContent = reviewContent;
    this.scrollView = scrollView;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_close;
      LinearLayout actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_rate_gp;
      TextView actionRateGp = ViewBindings.findChildViewById(rootView, id);
      if (actionRateGp == null) {
        break missingId;
      }

      id = R.id.action_submit;
      TextView actionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionSubmit == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.fly_start_1;
      FrameLayout flyStart1 = ViewBindings.findChildViewById(rootView, id);
      if (flyStart1 == null) {
        break missingId;
      }

      id = R.id.fly_start_2;
      FrameLayout flyStart2 = ViewBindings.findChildViewById(rootView, id);
      if (flyStart2 == null) {
        break missingId;
      }

      id = R.id.fly_start_3;
      FrameLayout flyStart3 = ViewBindings.findChildViewById(rootView, id);
      if (flyStart3 == null) {
        break missingId;
      }

      id = R.id.fly_start_4;
      FrameLayout flyStart4 = ViewBindings.findChildViewById(rootView, id);
      if (flyStart4 == null) {
        break missingId;
      }

      id = R.id.fly_start_5;
      FrameLayout flyStart5 = ViewBindings.findChildViewById(rootView, id);
      if (flyStart5 == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      AppCompatImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_star_1;
      AppCompatImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      AppCompatImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      AppCompatImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star_4;
      AppCompatImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star_5;
      AppCompatImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.rate_content;
      ConstraintLayout rateContent = ViewBindings.findChildViewById(rootView, id);
      if (rateContent == null) {
        break missingId;
      }

      id = R.id.review_content;
      EditText reviewContent = ViewBindings.findChildViewById(rootView, id);
      if (reviewContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new ContentBinding((FrameLayout) rootView, actionClose, actionRateGp, actionSubmit, desc, desc1, flyStart1, flyStart2, flyStart3, flyStart4, flyStart5, ivHand, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, rateContent, reviewContent, scrollView, tip, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
