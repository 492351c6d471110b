/*
 * Binds the title row of the country selection list: inflate loads item_select_country_title,
 * requires its tv_title text view and wraps the LinearLayout root. The three-argument overload
 * also adds the root to the parent on request.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import com.zaldatix.android.brivobex.R;

// 功能：选择国家列表的标题项布局绑定
public final class CountryTitleBinding implements ViewBinding {

    /**
     * Root layout (LinearLayout).
     */
    @NonNull
    public final LinearLayout root;


  /**
   * The same view as titleText, set from the one constructor argument.
   */
  @NonNull
  public final AppCompatTextView tvTitle;
    /**
     * Title text view (AppCompatTextView).
     */
    @NonNull
    public final AppCompatTextView titleText;

    public CountryTitleBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.titleText = titleText;
        this.tvTitle = titleText;
  }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    
    /**
     * Inflates unattached, so a given parent only supplies layout parameters; a missing tv_title
     * throws NullPointerException naming the resource, and a root that isn't a LinearLayout fails
     * the cast.
     */
    @NonNull
    public static CountryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_select_country_title, parent, false);
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(root, R.id.tv_title);
        if (tvTitle == null) {
            // 与 ViewBinding 风格一致，缺失控件时抛出异常
            String missingId = root.getResources().getResourceName(R.id.tv_title);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        return new CountryTitleBinding((LinearLayout) root, tvTitle);
    }

  /**
   * When attachToParent is true, parent must be non-null, because the root is passed to its
   * addView.
   */
  @NonNull
  public static CountryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    CountryTitleBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
