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
 * Binds a stats panel of seven text views separated by six divider views under a ConstraintLayout
 * root.
 */
public final class StatsBinding implements ViewBinding {

  /** Looked up by id v_stories in the constructor; null when the layout lacks it. */
  public View vStories;

  /** Looked up by id v_sport in the constructor; null when the layout lacks it. */
  public View vSport;

  /** Looked up by id v_sci in the constructor; null when the layout lacks it. */
  public View vSci;

  /** Looked up by id v_health in the constructor; null when the layout lacks it. */
  public View vHealth;

  /** Looked up by id v_entertainment in the constructor; null when the layout lacks it. */
  public View vEntertainment;

  /** Looked up by id v_business in the constructor; null when the layout lacks it. */
  public View vBusiness;

  /** Looked up by id tv_stories in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvStories;

  /** Looked up by id tv_sport in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvSport;

  /** Looked up by id tv_sci in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvSci;

  /** Looked up by id tv_health in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvHealth;

  /** Looked up by id tv_entertainment in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvEntertainment;

  /** Looked up by id tv_business in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvBusiness;

  /** Looked up by id tv_all in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvAll;
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final AppCompatTextView textSeven;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerFive;

  @NonNull
  public final View dividerSix;

  /**
   * Seven texts and six dividers are passed positionally; a swap among same-typed arguments
   * compiles but wires the wrong view.
   */
  public StatsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
      @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView textFive,
      @NonNull AppCompatTextView textSix, @NonNull AppCompatTextView textSeven,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree,
      @NonNull View dividerFour, @NonNull View dividerFive, @NonNull View dividerSix) {
        this.vStories = rootView.findViewById(R.id.v_stories);
        this.vSport = rootView.findViewById(R.id.v_sport);
        this.vSci = rootView.findViewById(R.id.v_sci);
        this.vHealth = rootView.findViewById(R.id.v_health);
        this.vEntertainment = rootView.findViewById(R.id.v_entertainment);
        this.vBusiness = rootView.findViewById(R.id.v_business);
        this.tvStories = rootView.findViewById(R.id.tv_stories);
        this.tvSport = rootView.findViewById(R.id.tv_sport);
        this.tvSci = rootView.findViewById(R.id.tv_sci);
        this.tvHealth = rootView.findViewById(R.id.tv_health);
        this.tvEntertainment = rootView.findViewById(R.id.tv_entertainment);
        this.tvBusiness = rootView.findViewById(R.id.tv_business);
        this.tvAll = rootView.findViewById(R.id.tv_all);
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.text_one;
      AppCompatTextView v_textOne = ViewBindings.findChildViewById(rootView, id);
      if (v_textOne == null) {
        break missingId;
      }
      id = R.id.text_two;
      AppCompatTextView v_textTwo = ViewBindings.findChildViewById(rootView, id);
      if (v_textTwo == null) {
        break missingId;
      }
      id = R.id.text_three;
      AppCompatTextView v_textThree = ViewBindings.findChildViewById(rootView, id);
      if (v_textThree == null) {
        break missingId;
      }
      id = R.id.text_four;
      AppCompatTextView v_textFour = ViewBindings.findChildViewById(rootView, id);
      if (v_textFour == null) {
        break missingId;
      }
      id = R.id.text_five;
      AppCompatTextView v_textFive = ViewBindings.findChildViewById(rootView, id);
      if (v_textFive == null) {
        break missingId;
      }
      id = R.id.text_six;
      AppCompatTextView v_textSix = ViewBindings.findChildViewById(rootView, id);
      if (v_textSix == null) {
        break missingId;
      }
      id = R.id.text_seven;
      AppCompatTextView v_textSeven = ViewBindings.findChildViewById(rootView, id);
      if (v_textSeven == null) {
        break missingId;
      }
      id = R.id.divider_one;
      View v_dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (v_dividerOne == null) {
        break missingId;
      }
      id = R.id.divider_two;
      View v_dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (v_dividerTwo == null) {
        break missingId;
      }
      id = R.id.divider_three;
      View v_dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (v_dividerThree == null) {
        break missingId;
      }
      id = R.id.divider_four;
      View v_dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (v_dividerFour == null) {
        break missingId;
      }
      id = R.id.divider_five;
      View v_dividerFive = ViewBindings.findChildViewById(rootView, id);
      if (v_dividerFive == null) {
        break missingId;
      }
      id = R.id.divider_six;
      View v_dividerSix = ViewBindings.findChildViewById(rootView, id);
      if (v_dividerSix == null) {
        break missingId;
      }
      StatsBinding result = new StatsBinding((ConstraintLayout) rootView, v_textOne, v_textTwo, v_textThree, v_textFour, v_textFive, v_textSix, v_textSeven, v_dividerOne, v_dividerTwo, v_dividerThree, v_dividerFour, v_dividerFive, v_dividerSix);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    StatsBinding binding = bind(inflater.inflate(R.layout.stats, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
