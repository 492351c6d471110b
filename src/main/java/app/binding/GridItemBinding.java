package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds six text views in a ConstraintLayout. The ordinal field names say nothing about what each
 * one shows, so callers must match them to the layout by position.
 */
public final class GridItemBinding implements ViewBinding {

  /** Looked up by id tv_min_weather in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvMinWeather;

  /** Looked up by id tv_min_news in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvMinNews;

  /** Looked up by id tv_long_weather in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvLongWeather;

  /** Looked up by id tv_long_news in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvLongNews;

  /** Looked up by id tv_big_news in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvBigNews;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    @NonNull
    public final AppCompatTextView fifthText;

    @NonNull
    public final AppCompatTextView sixthText;

    /**
     * Parameters are assigned in order, first to sixth, so swapping positional arguments silently
     * swaps which text goes where.
     */
  /** Looked up by id tv_big_weather; null when the layout lacks it. */
  public AppCompatTextView tvBigWeather;

    public GridItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
            @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView fourthText,
            @NonNull AppCompatTextView fifthText, @NonNull AppCompatTextView sixthText) {
        this.tvMinWeather = rootView.findViewById(R.id.tv_min_weather);
        this.tvMinNews = rootView.findViewById(R.id.tv_min_news);
        this.tvLongWeather = rootView.findViewById(R.id.tv_long_weather);
        this.tvLongNews = rootView.findViewById(R.id.tv_long_news);
        this.tvBigNews = rootView.findViewById(R.id.tv_big_news);
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    this.tvBigWeather = ViewBindings.findChildViewById(rootView, R.id.tv_big_weather);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.first_text;
      AppCompatTextView v_firstText = ViewBindings.findChildViewById(rootView, id);
      if (v_firstText == null) {
        break missingId;
      }
      id = R.id.second_text;
      AppCompatTextView v_secondText = ViewBindings.findChildViewById(rootView, id);
      if (v_secondText == null) {
        break missingId;
      }
      id = R.id.third_text;
      AppCompatTextView v_thirdText = ViewBindings.findChildViewById(rootView, id);
      if (v_thirdText == null) {
        break missingId;
      }
      id = R.id.fourth_text;
      AppCompatTextView v_fourthText = ViewBindings.findChildViewById(rootView, id);
      if (v_fourthText == null) {
        break missingId;
      }
      id = R.id.fifth_text;
      AppCompatTextView v_fifthText = ViewBindings.findChildViewById(rootView, id);
      if (v_fifthText == null) {
        break missingId;
      }
      id = R.id.sixth_text;
      AppCompatTextView v_sixthText = ViewBindings.findChildViewById(rootView, id);
      if (v_sixthText == null) {
        break missingId;
      }
      GridItemBinding result = new GridItemBinding((ConstraintLayout) rootView, v_firstText, v_secondText, v_thirdText, v_fourthText, v_fifthText, v_sixthText);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    GridItemBinding binding = bind(inflater.inflate(R.layout.grid_item, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
