/*
 * Binds a header layout whose root is a RelativeLayout, with flag and cover images, a weather
 * icon, a location text, two title texts and temperature texts. bind checks seventeen child ids in
 * a fixed order and throws, naming the first one absent. Only ten of them are stored in the
 * binding; the others must exist but are dropped once found. getRoot returns the RelativeLayout.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.zaldatix.android.brivobex.R;

public final class NewsHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView flagImageOne;

  @NonNull
  public final ImageView flagImageTwo;

  @NonNull
  public final ImageView coverImageOne;

  @NonNull
  public final ImageView coverImageTwo;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView titleTextOne;

  @NonNull
  public final TextView titleTextTwo;

  @NonNull
  public final TextView temperatureUnitText;

  @NonNull
  public final TextView temperatureValueText;

  /**
   * Takes the ten stored views and does no lookups, so a caller using it directly is responsible
   * for having found each one.
   */
  public NewsHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView flagImageOne,
      @NonNull ImageView flagImageTwo, @NonNull ImageView coverImageOne,
      @NonNull ImageView coverImageTwo, @NonNull ImageView weatherIcon,
      @NonNull TextView locationText, @NonNull TextView titleTextOne,
      @NonNull TextView titleTextTwo, @NonNull TextView temperatureUnitText,
      @NonNull TextView temperatureValueText) {
    this.rootView = rootView;
    this.flagImageOne = flagImageOne;
    this.flagImageTwo = flagImageTwo;
    this.coverImageOne = coverImageOne;
    this.coverImageTwo = coverImageTwo;
    this.weatherIcon = weatherIcon;
    this.locationText = locationText;
    this.titleTextOne = titleTextOne;
    this.titleTextTwo = titleTextTwo;
    this.temperatureUnitText = temperatureUnitText;
    this.temperatureValueText = temperatureValueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when every one of the seventeen ids is found below rootView.
   */
  @NonNull
  public static NewsHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_flg_1;
      ImageView flagImageOne = ViewBindings.findChildViewById(rootView, id);
      if (flagImageOne == null) {
        break missingId;
      }

      id = R.id.iv_flg_2;
      ImageView flagImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (flagImageTwo == null) {
        break missingId;
      }

      id = R.id.iv_news_cover_1;
      ImageView coverImageOne = ViewBindings.findChildViewById(rootView, id);
      if (coverImageOne == null) {
        break missingId;
      }

      id = R.id.iv_news_cover_2;
      ImageView coverImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (coverImageTwo == null) {
        break missingId;
      }

      // iv_no_data is required yet not kept: a layout without it fails here even though no field
      // refers to it.
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      // ll_news_1, ll_news_2, ll_no_data and rl_content are likewise checked and discarded.
      // rl_content is assigned to a LinearLayout variable, so a view of another type with that id
      // fails with ClassCastException.
      id = R.id.ll_news_1;
      LinearLayout llNews1 = ViewBindings.findChildViewById(rootView, id);
      if (llNews1 == null) {
        break missingId;
      }

      id = R.id.ll_news_2;
      LinearLayout llNews2 = ViewBindings.findChildViewById(rootView, id);
      if (llNews2 == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.rl_content;
      LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The cast happens before tv_app_name and the later ids are checked, so a root of the wrong
      // type is reported as ClassCastException, not as a missing id.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      // tv_app_name and, further down, tv_no_data are also required but not stored.
      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tv_news_title_1;
      TextView titleTextOne = ViewBindings.findChildViewById(rootView, id);
      if (titleTextOne == null) {
        break missingId;
      }

      id = R.id.tv_news_title_2;
      TextView titleTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTextTwo == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_tem_unit;
      TextView temperatureUnitText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitText == null) {
        break missingId;
      }

      id = R.id.tv_tem_value;
      TextView temperatureValueText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureValueText == null) {
        break missingId;
      }

      // The result is built only after the last lookup, tv_tem_value, succeeds. The discarded
      // views are not reachable from it, so code that needs them must search the root again.
      return new NewsHeaderBinding(rootView1, flagImageOne, flagImageTwo,
          coverImageOne, coverImageTwo, weatherIcon, locationText, titleTextOne, titleTextTwo,
          temperatureUnitText, temperatureValueText);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
