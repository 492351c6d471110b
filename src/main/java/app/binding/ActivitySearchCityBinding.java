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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_search_city.
 */
public final class ActivitySearchCityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final AppCompatEditText inputCityKey;

  @NonNull
  public final AppCompatImageView ivBtn;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final AppCompatTextView tvEmptyView;

  public ActivitySearchCityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView actionBack,
      @NonNull AppCompatEditText inputCityKey,
      @NonNull AppCompatImageView ivBtn,
      @NonNull LinearLayout llBtn,
      @NonNull RecyclerView rvCityList,
      @NonNull AppCompatTextView tvEmptyView) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.inputCityKey = inputCityKey;
    this.ivBtn = ivBtn;
    this.llBtn = llBtn;
    this.rvCityList = rvCityList;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCityBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_back;
      AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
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

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      AppCompatTextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }
      return new ActivitySearchCityBinding((LinearLayout) rootView, actionBack, inputCityKey, ivBtn, llBtn, rvCityList, tvEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
