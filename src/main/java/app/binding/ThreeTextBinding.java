package app.binding;


import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps three AppCompatTextViews under a ConstraintLayout root.
 */
public final class ThreeTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;


  /** Looked up by id tv_agree when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvAgree;

  /** Looked up by id tv_content when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvContent;

  /** Looked up by id tv_view_all when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvViewAll;
    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView secondText;
    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * All three text arguments share a type, so only their order separates them.
     */
    public ThreeTextBinding(@NonNull ConstraintLayout rootView,
                            @NonNull AppCompatTextView firstText,
                            @NonNull AppCompatTextView secondText,
                            @NonNull AppCompatTextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static ThreeTextBinding bind(@NonNull View rootView) {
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
      ThreeTextBinding result = new ThreeTextBinding((ConstraintLayout) rootView, v_firstText, v_secondText, v_thirdText);
      result.tvAgree = ViewBindings.findChildViewById(rootView, R.id.tv_agree);
      result.tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      result.tvViewAll = ViewBindings.findChildViewById(rootView, R.id.tv_view_all);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.three_text, null, false));
  }
}
