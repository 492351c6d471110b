/*
 * Binds the item_category_setting_top_holder layout, a LinearLayout row with an icon, a switch and
 * two texts. inflate builds the layout and bind checks the four required children by id. bind then
 * fills the optional tvCheck. inflate attaches the root to a parent only when asked.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
public final class SwitchRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootRow;
    

  /** Looked up by id tv_check when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvCheck;
    @NonNull
    public final AppCompatImageView iconImage;
    
    @NonNull
    public final SwitchCompat toggle;
    
    @NonNull
    public final AppCompatTextView titleText;
    
    @NonNull
    public final AppCompatTextView descText;

    public SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconImage,
        @NonNull SwitchCompat toggle, @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView descText) {
        this.rootRow = rootView;
        this.iconImage = iconImage;
        this.toggle = toggle;
        this.titleText = titleText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootRow;
    }


  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // Each failed lookup breaks with id naming that view. The message reports the first missing
    // view in the order icon_image, toggle, title_text, desc_text.
    missingId: {
      id = R.id.icon_image;
      AppCompatImageView v_iconImage = ViewBindings.findChildViewById(rootView, id);
      if (v_iconImage == null) {
        break missingId;
      }
      id = R.id.toggle;
      SwitchCompat v_toggle = ViewBindings.findChildViewById(rootView, id);
      if (v_toggle == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView v_titleText = ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      id = R.id.desc_text;
      AppCompatTextView v_descText = ViewBindings.findChildViewById(rootView, id);
      if (v_descText == null) {
        break missingId;
      }
      // All four required children exist here. A root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      SwitchRowBinding result = new SwitchRowBinding((LinearLayout) rootView, v_iconImage, v_toggle, v_titleText, v_descText);
      // This lookup runs only after the required views succeed, and a missing tv_check leaves the
      // field null instead of throwing.
      result.tvCheck = ViewBindings.findChildViewById(rootView, R.id.tv_check);
      return result;
    }
    // Example: with desc_text missing, the first three checks pass, id holds desc_text, and its
    // full resource name is appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root takes layout params from parent but is not attached during inflation. addView
    // attaches it afterwards only when attachToParent is true, which needs a non-null parent.
    SwitchRowBinding binding = bind(inflater.inflate(R.layout.item_category_setting_top_holder, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
