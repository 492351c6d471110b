/*
 * Binds layout radio_group. bind requires a radio group and three radio buttons under a
 * ConstraintLayout root and throws for the first one missing, checking in the order group, button
 * 1, 2, 3. inflate creates the layout detached, binds it, and then attaches it only if asked.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton radioButton1;

    @NonNull
    public final RadioButton radioButton2;

    @NonNull
    public final RadioButton radioButton3;

    public RadioGroupBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup radioGroup,
                             @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
                             @NonNull RadioButton radioButton3) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  /**
   * The buttons are searched under rootView, not under the group, so a lookup succeeds wherever a
   * button sits in the tree; nothing here checks that the buttons belong to radioGroup.
   */
  @NonNull
  public static RadioGroupBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.radio_group;
      RadioGroup v_radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (v_radioGroup == null) {
        break missingId;
      }
      // Example: with radio_button2 absent, id is R.id.radio_button2 at the break and the
      // exception names it; radio_button3 is never looked up.
      id = R.id.radio_button1;
      RadioButton v_radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (v_radioButton1 == null) {
        break missingId;
      }
      id = R.id.radio_button2;
      RadioButton v_radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (v_radioButton2 == null) {
        break missingId;
      }
      id = R.id.radio_button3;
      RadioButton v_radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (v_radioButton3 == null) {
        break missingId;
      }
      RadioGroupBinding result = new RadioGroupBinding((ConstraintLayout) rootView, v_radioGroup, v_radioButton1, v_radioButton2, v_radioButton3);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // bind runs before any attach, so a failing lookup throws without adding anything to parent.
    RadioGroupBinding binding = bind(inflater.inflate(R.layout.radio_group, parent, false));
    // parent must be non-null when attachToParent is true, even though the inflate call itself
    // accepts a null parent.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
