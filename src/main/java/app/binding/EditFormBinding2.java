package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binding for a form with three edit fields, their three labels, two groups and a divider.
 */
public final class EditFormBinding2 implements ViewBinding {

  /** Looked up by id tv_location in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvLocation;

  /** Looked up by id cl_location in the constructor; null when the layout lacks it. */
  public ConstraintLayout clLocation;

  @NonNull
  public final LinearLayout root;


  /** Looked up by id et_admin when the binding is made by bind or inflate; null otherwise. */
  public AppCompatEditText etAdmin;

  /** Looked up by id et_city when the binding is made by bind or inflate; null otherwise. */
  public AppCompatEditText etCity;

  /** Looked up by id et_code when the binding is made by bind or inflate; null otherwise. */
  public AppCompatEditText etCode;

  /** Looked up by id ll_add_city_info when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout llAddCityInfo;

  /** Looked up by id ll_empty when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout llEmpty;

  /** Looked up by id tv_on_find_tip when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvOnFindTip;

  /** Looked up by id tv_submit when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvSubmit;

  /** Looked up by id tv_title_tip when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvTitleTip;
  @NonNull
  public final AppCompatEditText inputName;

  @NonNull
  public final AppCompatEditText inputPhone;

  @NonNull
  public final AppCompatEditText inputEmail;

  @NonNull
  public final LinearLayout group1;

  @NonNull
  public final LinearLayout group2;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final View divider;

  /**
   * The three EditTexts and three labels share a type each, so argument order alone decides which
   * field gets which view.
   */
  public EditFormBinding2(@NonNull LinearLayout rootView, @NonNull AppCompatEditText inputName,
      @NonNull AppCompatEditText inputPhone, @NonNull AppCompatEditText inputEmail,
      @NonNull LinearLayout group1, @NonNull LinearLayout group2,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree, @NonNull View divider) {
        this.tvLocation = rootView.findViewById(R.id.tv_location);
        this.clLocation = rootView.findViewById(R.id.cl_location);
    this.root = rootView;
    this.inputName = inputName;
    this.inputPhone = inputPhone;
    this.inputEmail = inputEmail;
    this.group1 = group1;
    this.group2 = group2;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }


  @NonNull
  public static EditFormBinding2 bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.input_name;
      AppCompatEditText v_inputName = ViewBindings.findChildViewById(rootView, id);
      if (v_inputName == null) {
        break missingId;
      }
      id = R.id.input_phone;
      AppCompatEditText v_inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (v_inputPhone == null) {
        break missingId;
      }
      id = R.id.input_email;
      AppCompatEditText v_inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (v_inputEmail == null) {
        break missingId;
      }
      id = R.id.group1;
      LinearLayout v_group1 = ViewBindings.findChildViewById(rootView, id);
      if (v_group1 == null) {
        break missingId;
      }
      id = R.id.group2;
      LinearLayout v_group2 = ViewBindings.findChildViewById(rootView, id);
      if (v_group2 == null) {
        break missingId;
      }
      id = R.id.label_one;
      AppCompatTextView v_labelOne = ViewBindings.findChildViewById(rootView, id);
      if (v_labelOne == null) {
        break missingId;
      }
      id = R.id.label_two;
      AppCompatTextView v_labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (v_labelTwo == null) {
        break missingId;
      }
      id = R.id.label_three;
      AppCompatTextView v_labelThree = ViewBindings.findChildViewById(rootView, id);
      if (v_labelThree == null) {
        break missingId;
      }
      id = R.id.divider;
      View v_divider = ViewBindings.findChildViewById(rootView, id);
      if (v_divider == null) {
        break missingId;
      }
      EditFormBinding2 result = new EditFormBinding2((LinearLayout) rootView, v_inputName, v_inputPhone, v_inputEmail, v_group1, v_group2, v_labelOne, v_labelTwo, v_labelThree, v_divider);
      result.etAdmin = ViewBindings.findChildViewById(rootView, R.id.et_admin);
      result.etCity = ViewBindings.findChildViewById(rootView, R.id.et_city);
      result.etCode = ViewBindings.findChildViewById(rootView, R.id.et_code);
      result.llAddCityInfo = ViewBindings.findChildViewById(rootView, R.id.ll_add_city_info);
      result.llEmpty = ViewBindings.findChildViewById(rootView, R.id.ll_empty);
      result.tvOnFindTip = ViewBindings.findChildViewById(rootView, R.id.tv_on_find_tip);
      result.tvSubmit = ViewBindings.findChildViewById(rootView, R.id.tv_submit);
      result.tvTitleTip = ViewBindings.findChildViewById(rootView, R.id.tv_title_tip);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    EditFormBinding2 binding = bind(inflater.inflate(R.layout.item_search_city_report, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
