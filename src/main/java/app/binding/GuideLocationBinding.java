package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout guide_location.
 */
public final class GuideLocationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView actionNo;

  @NonNull
  public final AppCompatTextView actionOk;

  @NonNull
  public final AppCompatImageView countryFlg;

  @NonNull
  public final AppCompatImageView icDrop;

  @NonNull
  public final AppCompatTextView language;

  @NonNull
  public final AppCompatTextView locationSet;

  @NonNull
  public final AppCompatTextView locationSetDesc;

  @NonNull
  public final AppCompatTextView privacyService;

  @NonNull
  public final View selectLanguage;

  @NonNull
  public final AppCompatTextView tvCityConfirm;

  @NonNull
  public final AppCompatTextView tvCityName;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LottieAnimationView lottieGeo;

  @NonNull
  public final LottieAnimationView lottieLocation;

  @NonNull
  public final LottieAnimationView lottieRipple;

  public GuideLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView actionNo,
      @NonNull AppCompatTextView actionOk,
      @NonNull AppCompatImageView countryFlg,
      @NonNull AppCompatImageView icDrop,
      @NonNull AppCompatTextView language,
      @NonNull AppCompatTextView locationSet,
      @NonNull AppCompatTextView locationSetDesc,
      @NonNull AppCompatTextView privacyService,
      @NonNull View selectLanguage,
      @NonNull AppCompatTextView tvCityConfirm,
      @NonNull AppCompatTextView tvCityName,
      @NonNull LinearLayout llLocation,
      @NonNull LottieAnimationView lottieGeo,
      @NonNull LottieAnimationView lottieLocation,
      @NonNull LottieAnimationView lottieRipple) {
    this.rootView = rootView;
    this.actionNo = actionNo;
    this.actionOk = actionOk;
    this.countryFlg = countryFlg;
    this.icDrop = icDrop;
    this.language = language;
    this.locationSet = locationSet;
    this.locationSetDesc = locationSetDesc;
    this.privacyService = privacyService;
    this.selectLanguage = selectLanguage;
    this.tvCityConfirm = tvCityConfirm;
    this.tvCityName = tvCityName;
    this.llLocation = llLocation;
    this.lottieGeo = lottieGeo;
    this.lottieLocation = lottieLocation;
    this.lottieRipple = lottieRipple;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLocationBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_no;
      AppCompatTextView actionNo = ViewBindings.findChildViewById(rootView, id);
      if (actionNo == null) {
        break missingId;
      }

      id = R.id.action_ok;
      AppCompatTextView actionOk = ViewBindings.findChildViewById(rootView, id);
      if (actionOk == null) {
        break missingId;
      }

      id = R.id.country_flg;
      AppCompatImageView countryFlg = ViewBindings.findChildViewById(rootView, id);
      if (countryFlg == null) {
        break missingId;
      }

      id = R.id.ic_drop;
      AppCompatImageView icDrop = ViewBindings.findChildViewById(rootView, id);
      if (icDrop == null) {
        break missingId;
      }

      id = R.id.language;
      AppCompatTextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.location_set;
      AppCompatTextView locationSet = ViewBindings.findChildViewById(rootView, id);
      if (locationSet == null) {
        break missingId;
      }

      id = R.id.location_set_desc;
      AppCompatTextView locationSetDesc = ViewBindings.findChildViewById(rootView, id);
      if (locationSetDesc == null) {
        break missingId;
      }

      id = R.id.privacy_service;
      AppCompatTextView privacyService = ViewBindings.findChildViewById(rootView, id);
      if (privacyService == null) {
        break missingId;
      }

      id = R.id.select_language;
      View selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.tv_city_confirm;
      AppCompatTextView tvCityConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCityConfirm == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      AppCompatTextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }
      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.lottie_geo;
      LottieAnimationView lottieGeo = ViewBindings.findChildViewById(rootView, id);
      if (lottieGeo == null) {
        break missingId;
      }

      id = R.id.lottie_location;
      LottieAnimationView lottieLocation = ViewBindings.findChildViewById(rootView, id);
      if (lottieLocation == null) {
        break missingId;
      }

      id = R.id.lottie_ripple;
      LottieAnimationView lottieRipple = ViewBindings.findChildViewById(rootView, id);
      if (lottieRipple == null) {
        break missingId;
      }

      return new GuideLocationBinding((LinearLayout) rootView, actionNo, actionOk, countryFlg, icDrop, language, locationSet, locationSetDesc, privacyService, selectLanguage, tvCityConfirm, tvCityName, llLocation, lottieGeo, lottieLocation, lottieRipple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
