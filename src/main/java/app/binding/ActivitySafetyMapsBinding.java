package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer;
import com.zaldatix.android.brivobex.widget.VipGuideView;

/**
 * View binding for layout activity_safety_maps.
 */
public final class ActivitySafetyMapsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /** The root under the name that FollowCityPopupCoroutine uses. */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final AppCompatTextView actionLocation;

  @NonNull
  public final AppCompatTextView actionSafeReport;

  @NonNull
  public final AppCompatTextView actionSelectDate;

  @NonNull
  public final AppCompatTextView actionSelectType;

  @NonNull
  public final AppCompatImageView actionSwitchLocation;

  @NonNull
  public final AppCompatImageView arrowSelectDate;

  @NonNull
  public final AppCompatImageView arrowSelectType;

  @NonNull
  public final BannerAdContainer bannerAd;

  @NonNull
  public final MaterialCardView cardVip;

  @NonNull
  public final AppCompatEditText inputCityKey;

  @NonNull
  public final AppCompatImageView ivBtn;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final AppCompatTextView searchBtn;

  @NonNull
  public final VipGuideView vipGuideView;

  @NonNull
  public final ViewStub vsGuideTip;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView filterButton;

  @NonNull
  public final AppCompatTextView moreButton;

  @NonNull
  public final AppCompatImageView searchIcon;

  public ActivitySafetyMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionBack,
      @NonNull AppCompatTextView actionLocation,
      @NonNull AppCompatTextView actionSafeReport,
      @NonNull AppCompatTextView actionSelectDate,
      @NonNull AppCompatTextView actionSelectType,
      @NonNull AppCompatImageView actionSwitchLocation,
      @NonNull AppCompatImageView arrowSelectDate,
      @NonNull AppCompatImageView arrowSelectType,
      @NonNull BannerAdContainer bannerAd,
      @NonNull MaterialCardView cardVip,
      @NonNull AppCompatEditText inputCityKey,
      @NonNull AppCompatImageView ivBtn,
      @NonNull LinearLayout llSearch,
      @NonNull RecyclerView rvCityList,
      @NonNull AppCompatTextView searchBtn,
      @NonNull VipGuideView vipGuideView,
      @NonNull ViewStub vsGuideTip,
      @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatTextView filterButton,
      @NonNull AppCompatTextView moreButton,
      @NonNull AppCompatImageView searchIcon) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.actionBack = actionBack;
    this.actionLocation = actionLocation;
    this.actionSafeReport = actionSafeReport;
    this.actionSelectDate = actionSelectDate;
    this.actionSelectType = actionSelectType;
    this.actionSwitchLocation = actionSwitchLocation;
    this.arrowSelectDate = arrowSelectDate;
    this.arrowSelectType = arrowSelectType;
    this.bannerAd = bannerAd;
    this.cardVip = cardVip;
    this.inputCityKey = inputCityKey;
    this.ivBtn = ivBtn;
    this.llSearch = llSearch;
    this.rvCityList = rvCityList;
    this.searchBtn = searchBtn;
    this.vipGuideView = vipGuideView;
    this.vsGuideTip = vsGuideTip;
    this.closeButton = closeButton;
    this.filterButton = filterButton;
    this.moreButton = moreButton;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetyMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_safety_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyMapsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_back;
      AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_location;
      AppCompatTextView actionLocation = ViewBindings.findChildViewById(rootView, id);
      if (actionLocation == null) {
        break missingId;
      }

      id = R.id.action_safe_report;
      AppCompatTextView actionSafeReport = ViewBindings.findChildViewById(rootView, id);
      if (actionSafeReport == null) {
        break missingId;
      }

      id = R.id.action_select_date;
      AppCompatTextView actionSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (actionSelectDate == null) {
        break missingId;
      }

      id = R.id.action_select_type;
      AppCompatTextView actionSelectType = ViewBindings.findChildViewById(rootView, id);
      if (actionSelectType == null) {
        break missingId;
      }

      id = R.id.action_switch_location;
      AppCompatImageView actionSwitchLocation = ViewBindings.findChildViewById(rootView, id);
      if (actionSwitchLocation == null) {
        break missingId;
      }

      id = R.id.arrow_select_date;
      AppCompatImageView arrowSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (arrowSelectDate == null) {
        break missingId;
      }

      id = R.id.arrow_select_type;
      AppCompatImageView arrowSelectType = ViewBindings.findChildViewById(rootView, id);
      if (arrowSelectType == null) {
        break missingId;
      }

      id = R.id.banner_ad;
      BannerAdContainer bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.card_vip;
      MaterialCardView cardVip = ViewBindings.findChildViewById(rootView, id);
      if (cardVip == null) {
        break missingId;
      }

      id = R.id.input_city_key;
      AppCompatEditText inputCityKey = ViewBindings.findChildViewById(rootView, id);
      if (inputCityKey == null) {
        break missingId;
      }

      id = R.id.iv_btn;
      AppCompatImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.search_btn;
      AppCompatTextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.vip_guide_view;
      VipGuideView vipGuideView = ViewBindings.findChildViewById(rootView, id);
      if (vipGuideView == null) {
        break missingId;
      }

      id = R.id.vs_guide_tip;
      ViewStub vsGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (vsGuideTip == null) {
        break missingId;
      }
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.filter_button;
      AppCompatTextView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      AppCompatTextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new ActivitySafetyMapsBinding((ConstraintLayout) rootView, actionBack, actionLocation, actionSafeReport, actionSelectDate, actionSelectType, actionSwitchLocation, arrowSelectDate, arrowSelectType, bannerAd, cardVip, inputCityKey, ivBtn, llSearch, rvCityList, searchBtn, vipGuideView, vsGuideTip, closeButton, filterButton, moreButton, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
