/*
 * Inflates layout news_header_weather and binds an unnumbered divider, icon, temperature, unit and
 * weather view, plus five numbered slots whose weekday, icon, high and low views share the suffix
 * 1 to 5. inflate runs thirty child lookups one after another in nested null checks. The first
 * missing view drops control out of every level to a single throw, with id naming that view. The
 * three-argument overload adds optional attachment on top, and getRoot returns the
 * LinearLayoutCompat root.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zaldatix.android.brivobex.R;

public final class WeatherHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * This view comes from id divider and is required, like every view passed to the constructor.
     */
    @NonNull
    public final View divider;

    /**
     * This view comes from id item_view_weather_5. item_view_weather_1 to 4 must also exist for
     * inflate to succeed, but only this fifth container is kept.
     */
    @NonNull
    public final LinearLayout itemViewWeather5;

    /**
     * This view comes from id iv_weather, the unnumbered icon, separate from the five slot icons;
     * it is the only icon typed as AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView weatherIcon;

    /**
     * weatherIcon1 to weatherIcon5 come from iv_weather_1 to iv_weather_5 by matching digit.
     */
    @NonNull
    public final ImageView weatherIcon1;

    @NonNull
    public final ImageView weatherIcon2;

    @NonNull
    public final ImageView weatherIcon3;

    @NonNull
    public final ImageView weatherIcon4;

    @NonNull
    public final ImageView weatherIcon5;

    /**
     * highTemp1 to highTemp5 come from tv_hight_temp_1 to tv_hight_temp_5 by matching digit.
     */
    @NonNull
    public final TextView highTemp1;

    @NonNull
    public final TextView highTemp2;

    @NonNull
    public final TextView highTemp3;

    @NonNull
    public final TextView highTemp4;

    @NonNull
    public final TextView highTemp5;

    /**
     * lowTemp1 to lowTemp5 come from tv_low_temp_1 to tv_low_temp_5 by matching digit.
     */
    @NonNull
    public final TextView lowTemp1;

    @NonNull
    public final TextView lowTemp2;

    @NonNull
    public final TextView lowTemp3;

    @NonNull
    public final TextView lowTemp4;

    @NonNull
    public final TextView lowTemp5;

    /**
     * This view comes from id tv_temp; together with unit, from tv_unit, it is one of the only
     * unnumbered text views in the binding.
     */
    @NonNull
    public final TextView temp;

    @NonNull
    public final TextView unit;

    /**
     * weekday1 to weekday5 come from tv_weekday_1 to tv_weekday_5 by matching digit.
     */
    @NonNull
    public final TextView weekday1;

    @NonNull
    public final TextView weekday2;

    @NonNull
    public final TextView weekday3;

    @NonNull
    public final TextView weekday4;

    @NonNull
    public final TextView weekday5;

    /**
     * This view comes from id view_weather, the last lookup in inflate, so it is checked only
     * after all twenty-nine others have passed.
     */
    @NonNull
    public final View weatherView;

    /**
     * The constructor takes twenty-six views in the same order inflate looks them up, leaving out
     * the four container items that are not kept; it performs no checks itself.
     */
    public WeatherHeaderBinding(@NonNull LinearLayoutCompat rootView, @NonNull View divider,
                                @NonNull LinearLayout itemViewWeather5, @NonNull AppCompatImageView weatherIcon,
                                @NonNull ImageView weatherIcon1, @NonNull ImageView weatherIcon2,
                                @NonNull ImageView weatherIcon3, @NonNull ImageView weatherIcon4,
                                @NonNull ImageView weatherIcon5, @NonNull TextView highTemp1,
                                @NonNull TextView highTemp2, @NonNull TextView highTemp3,
                                @NonNull TextView highTemp4, @NonNull TextView highTemp5,
                                @NonNull TextView lowTemp1, @NonNull TextView lowTemp2,
                                @NonNull TextView lowTemp3, @NonNull TextView lowTemp4,
                                @NonNull TextView lowTemp5, @NonNull TextView temp,
                                @NonNull TextView unit, @NonNull TextView weekday1,
                                @NonNull TextView weekday2, @NonNull TextView weekday3,
                                @NonNull TextView weekday4, @NonNull TextView weekday5,
                                @NonNull View weatherView) {
        // Only references are stored and nothing is searched again, so views mixed from different
        // trees are not detected when this constructor is called directly.
        this.rootView = rootView;
        this.divider = divider;
        this.itemViewWeather5 = itemViewWeather5;
        this.weatherIcon = weatherIcon;
        this.weatherIcon1 = weatherIcon1;
        this.weatherIcon2 = weatherIcon2;
        this.weatherIcon3 = weatherIcon3;
        this.weatherIcon4 = weatherIcon4;
        this.weatherIcon5 = weatherIcon5;
        this.highTemp1 = highTemp1;
        this.highTemp2 = highTemp2;
        this.highTemp3 = highTemp3;
        this.highTemp4 = highTemp4;
        this.highTemp5 = highTemp5;
        this.lowTemp1 = lowTemp1;
        this.lowTemp2 = lowTemp2;
        this.lowTemp3 = lowTemp3;
        this.lowTemp4 = lowTemp4;
        this.lowTemp5 = lowTemp5;
        this.temp = temp;
        this.unit = unit;
        this.weekday1 = weekday1;
        this.weekday2 = weekday2;
        this.weekday3 = weekday3;
        this.weekday4 = weekday4;
        this.weekday5 = weekday5;
        this.weatherView = weatherView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated detached and then the lookups run in a fixed order; parent may be
     * null and is used only for layout params of the root.
     */
    @NonNull
    public static WeatherHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent) {
        // The root must be a LinearLayoutCompat, because the cast in the final return throws
        // ClassCastException otherwise, after every child lookup has succeeded.
        View rootView = inflater.inflate(R.layout.news_header_weather, parent, false);
        // id is reassigned before each lookup and never after a failure, so when control reaches
        // the throw it still holds the id that returned null.
        int id;
        // Lookups search only the children of rootView, so an id placed on the root itself would
        // not satisfy any of these checks.
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        // Each if guards everything below it; a null here skips all twenty-nine remaining lookups
        // and lands on the throw.
        if (divider != null) {
            // The five container items come first, so a layout missing any of them fails before
            // any icon or text view is searched.
            id = R.id.item_view_weather_1;
            // Because of the cast to LinearLayout, a view of another class under this id throws
            // ClassCastException instead of taking the missing-view path.
            LinearLayout itemViewWeather1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemViewWeather1 != null) {
                // Items 2 to 4 are checked like item 1 but are not passed to the constructor; they
                // affect only whether inflate succeeds.
                id = R.id.item_view_weather_2;
                LinearLayout itemViewWeather2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (itemViewWeather2 != null) {
                    id = R.id.item_view_weather_3;
                    LinearLayout itemViewWeather3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (itemViewWeather3 != null) {
                        id = R.id.item_view_weather_4;
                        LinearLayout itemViewWeather4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (itemViewWeather4 != null) {
                            id = R.id.item_view_weather_5;
                            LinearLayout itemViewWeather5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            // Reaching this point means all five containers exist; item 5 is the
                            // one container carried into the binding.
                            if (itemViewWeather5 != null) {
                                // iv_weather is the unnumbered icon and is cast to
                                // AppCompatImageView, a subclass of the ImageView used for the
                                // slot icons.
                                id = R.id.iv_weather;
                                AppCompatImageView ivWeather = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivWeather != null) {
                                    // The five slot icons follow in order 1 to 5, and the first
                                    // missing one stops the chain.
                                    id = R.id.iv_weather_1;
                                    ImageView ivWeather1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivWeather1 != null) {
                                        id = R.id.iv_weather_2;
                                        ImageView ivWeather2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (ivWeather2 != null) {
                                            id = R.id.iv_weather_3;
                                            ImageView ivWeather3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ivWeather3 != null) {
                                                id = R.id.iv_weather_4;
                                                ImageView ivWeather4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (ivWeather4 != null) {
                                                    // iv_weather_5 is the last icon lookup; past it,
                                                    // only text views and view_weather remain.
                                                    id = R.id.iv_weather_5;
                                                    ImageView ivWeather5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (ivWeather5 != null) {
                                                        // Example: if tv_hight_temp_3 is the only missing
                                                        // view, the lookups up to tv_hight_temp_2 succeed,
                                                        // id becomes R.id.tv_hight_temp_3, its if fails, and
                                                        // the message names tv_hight_temp_3.
                                                        id = R.id.tv_hight_temp_1;
                                                        TextView tvHightTemp1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvHightTemp1 != null) {
                                                            id = R.id.tv_hight_temp_2;
                                                            TextView tvHightTemp2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvHightTemp2 != null) {
                                                                id = R.id.tv_hight_temp_3;
                                                                TextView tvHightTemp3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvHightTemp3 != null) {
                                                                    id = R.id.tv_hight_temp_4;
                                                                    TextView tvHightTemp4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvHightTemp4 != null) {
                                                                        id = R.id.tv_hight_temp_5;
                                                                        TextView tvHightTemp5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvHightTemp5 != null) {
                                                                            // The low temperatures are searched only after all
                                                                            // five highs, so a layout missing both a high and a
                                                                            // low view reports the high one.
                                                                            id = R.id.tv_low_temp_1;
                                                                            TextView tvLowTemp1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvLowTemp1 != null) {
                                                                                id = R.id.tv_low_temp_2;
                                                                                TextView tvLowTemp2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvLowTemp2 != null) {
                                                                                    id = R.id.tv_low_temp_3;
                                                                                    TextView tvLowTemp3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvLowTemp3 != null) {
                                                                                        id = R.id.tv_low_temp_4;
                                                                                        TextView tvLowTemp4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvLowTemp4 != null) {
                                                                                            // tv_low_temp_5 closes the temperature slots; once
                                                                                            // it passes, all ten numbered temperature views
                                                                                            // exist.
                                                                                            id = R.id.tv_low_temp_5;
                                                                                            TextView tvLowTemp5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvLowTemp5 != null) {
                                                                                                // tv_temp and tv_unit are checked after all ten
                                                                                                // temperature slots and before the weekdays, and
                                                                                                // this order decides which id is reported when
                                                                                                // several are missing.
                                                                                                id = R.id.tv_temp;
                                                                                                TextView tvTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvTemp != null) {
                                                                                                    id = R.id.tv_unit;
                                                                                                    TextView tvUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvUnit != null) {
                                                                                                        // The weekday lookups 1 to 5 run only once all icons
                                                                                                        // and temperatures exist.
                                                                                                        id = R.id.tv_weekday_1;
                                                                                                        TextView tvWeekday1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvWeekday1 != null) {
                                                                                                            id = R.id.tv_weekday_2;
                                                                                                            TextView tvWeekday2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvWeekday2 != null) {
                                                                                                                id = R.id.tv_weekday_3;
                                                                                                                TextView tvWeekday3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvWeekday3 != null) {
                                                                                                                    id = R.id.tv_weekday_4;
                                                                                                                    TextView tvWeekday4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvWeekday4 != null) {
                                                                                                                        id = R.id.tv_weekday_5;
                                                                                                                        TextView tvWeekday5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvWeekday5 != null) {
                                                                                                                            // view_weather is the thirtieth and final lookup;
                                                                                                                            // inflate returns only when it is non-null.
                                                                                                                            id = R.id.view_weather;
                                                                                                                            View viewWeather = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (viewWeather != null) {
                                                                                                                                // The arguments leave out itemViewWeather1 to 4 and
                                                                                                                                // follow the constructor's parameter order, so
                                                                                                                                // adding or reordering a view needs matching changes
                                                                                                                                // in both places.
                                                                                                                                return new WeatherHeaderBinding((LinearLayoutCompat) rootView, divider,
                                                                                                                                        itemViewWeather5, ivWeather, ivWeather1, ivWeather2, ivWeather3,
                                                                                                                                        ivWeather4, ivWeather5, tvHightTemp1, tvHightTemp2, tvHightTemp3,
                                                                                                                                        tvHightTemp4, tvHightTemp5, tvLowTemp1, tvLowTemp2, tvLowTemp3,
                                                                                                                                        tvLowTemp4, tvLowTemp5, tvTemp, tvUnit, tvWeekday1,
                                                                                                                                        tvWeekday2, tvWeekday3, tvWeekday4, tvWeekday5, viewWeather);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached whenever any of the thirty checks fails, since every success path
        // returns inside the nest; getResourceName turns id into the resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is signalled with a NullPointerException, so callers that catch
        // failures of a bad layout must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  /**
   * The binding is built through the two-argument inflate, so all thirty checks run before any
   * attach.
   */
  @NonNull
  public static WeatherHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    WeatherHeaderBinding binding = inflate(inflater, parent);
    // With attachToParent true, parent must be non-null because addView is called on it; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    // The same binding is returned whether or not the root was attached.
    return binding;
  }
}
