package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout post.
 */
public final class PostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardDemocracy;

  @NonNull
  public final MaterialCardView cardNeutral;

  @NonNull
  public final MaterialCardView cardRepublic;

  @NonNull
  public final View contentView;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatImageView ivMoreTag;

  @NonNull
  public final RecyclerView listPic;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listSelectTag;

  @NonNull
  public final RecyclerView listTag;

  @NonNull
  public final LinearLayout llBottomTag;

  @NonNull
  public final LinearLayout llElectionCamp;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCity;

  @NonNull
  public final AppCompatTextView tvDemocracyCheck;

  @NonNull
  public final AppCompatTextView tvNeutralCheck;

  @NonNull
  public final AppCompatTextView tvPost;

  @NonNull
  public final AppCompatTextView tvRepublicCheck;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTxtSum;

  public PostBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardDemocracy,
      @NonNull MaterialCardView cardNeutral,
      @NonNull MaterialCardView cardRepublic,
      @NonNull View contentView,
      @NonNull AppCompatEditText etContent,
      @NonNull AppCompatImageView ivMoreTag,
      @NonNull RecyclerView listPic,
      @NonNull androidx.recyclerview.widget.RecyclerView listSelectTag,
      @NonNull RecyclerView listTag,
      @NonNull LinearLayout llBottomTag,
      @NonNull LinearLayout llElectionCamp,
      @NonNull LinearLayout llLocation,
      @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvCity,
      @NonNull AppCompatTextView tvDemocracyCheck,
      @NonNull AppCompatTextView tvNeutralCheck,
      @NonNull AppCompatTextView tvPost,
      @NonNull AppCompatTextView tvRepublicCheck,
      @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvTxtSum) {
    this.rootView = rootView;
    this.cardDemocracy = cardDemocracy;
    this.cardNeutral = cardNeutral;
    this.cardRepublic = cardRepublic;
    this.contentView = contentView;
    this.etContent = etContent;
    this.ivMoreTag = ivMoreTag;
    this.listPic = listPic;
    this.listSelectTag = listSelectTag;
    this.listTag = listTag;
    this.llBottomTag = llBottomTag;
    this.llElectionCamp = llElectionCamp;
    this.llLocation = llLocation;
    this.scrollView = scrollView;
    this.tvCancel = tvCancel;
    this.tvCity = tvCity;
    this.tvDemocracyCheck = tvDemocracyCheck;
    this.tvNeutralCheck = tvNeutralCheck;
    this.tvPost = tvPost;
    this.tvRepublicCheck = tvRepublicCheck;
    this.tvTip = tvTip;
    this.tvTxtSum = tvTxtSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_democracy;
      MaterialCardView cardDemocracy = ViewBindings.findChildViewById(rootView, id);
      if (cardDemocracy == null) {
        break missingId;
      }

      id = R.id.card_neutral;
      MaterialCardView cardNeutral = ViewBindings.findChildViewById(rootView, id);
      if (cardNeutral == null) {
        break missingId;
      }

      id = R.id.card_republic;
      MaterialCardView cardRepublic = ViewBindings.findChildViewById(rootView, id);
      if (cardRepublic == null) {
        break missingId;
      }

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_more_tag;
      AppCompatImageView ivMoreTag = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTag == null) {
        break missingId;
      }

      id = R.id.list_pic;
      RecyclerView listPic = ViewBindings.findChildViewById(rootView, id);
      if (listPic == null) {
        break missingId;
      }

      id = R.id.list_select_tag;
      androidx.recyclerview.widget.RecyclerView listSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (listSelectTag == null) {
        break missingId;
      }

      id = R.id.list_tag;
      RecyclerView listTag = ViewBindings.findChildViewById(rootView, id);
      if (listTag == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tag;
      LinearLayout llBottomTag = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTag == null) {
        break missingId;
      }

      id = R.id.ll_election_camp;
      LinearLayout llElectionCamp = ViewBindings.findChildViewById(rootView, id);
      if (llElectionCamp == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_city;
      AppCompatTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_democracy_check;
      AppCompatTextView tvDemocracyCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvDemocracyCheck == null) {
        break missingId;
      }

      id = R.id.tv_neutral_check;
      AppCompatTextView tvNeutralCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvNeutralCheck == null) {
        break missingId;
      }

      id = R.id.tv_post;
      AppCompatTextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_republic_check;
      AppCompatTextView tvRepublicCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvRepublicCheck == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_txt_sum;
      AppCompatTextView tvTxtSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtSum == null) {
        break missingId;
      }
      return new PostBinding((LinearLayout) rootView, cardDemocracy, cardNeutral, cardRepublic, contentView, etContent, ivMoreTag, listPic, listSelectTag, listTag, llBottomTag, llElectionCamp, llLocation, scrollView, tvCancel, tvCity, tvDemocracyCheck, tvNeutralCheck, tvPost, tvRepublicCheck, tvTip, tvTxtSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
