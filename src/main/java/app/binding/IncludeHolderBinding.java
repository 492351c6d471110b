/*
 * Binds a ConstraintLayout that contains an included sub-layout, which is bound as its own
 * TextIconBinding. bind finds the root of the included layout by id and delegates to
 * TextIconBinding.bind for that subtree. It then stores the nested binding, so callers reach those
 * inner views through includedBinding.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class IncludeHolderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final TextIconBinding includedBinding;

    public IncludeHolderBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextIconBinding includedBinding) {
        this.rootLayout = rootView;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }


  @NonNull
  public static IncludeHolderBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // Only included_binding is checked in this block. Any exception raised while binding inside
    // the included layout comes from TextIconBinding.bind, not from the message below.
    missingId: {
      id = R.id.included_binding;
      View v_includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (v_includedBinding == null) {
        break missingId;
      }
      TextIconBinding b_includedBinding = TextIconBinding.bind(v_includedBinding);
      // Built only after the nested bind succeeds. A root that is not a ConstraintLayout fails the
      // cast at this point.
      IncludeHolderBinding result = new IncludeHolderBinding((ConstraintLayout) rootView, b_includedBinding);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
