/*
 * Holds a ConstraintLayout root and seven child views passed in by the caller. In the constructor
 * it also searches under the root for two optional views. The binding is built only through that
 * constructor, which stores its arguments and then fills bigMode and noMode by id.
 */
package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class DetailPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    

  /** Looked up by id big_mode when the binding is made by bind or inflate; null otherwise. */
  public View bigMode;

  /** Looked up by id no_mode when the binding is made by bind or inflate; null otherwise. */
  public View noMode;
    @NonNull
    public final LinearLayout headerRow;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final AppCompatImageView leftIcon;
    
    @NonNull
    public final AppCompatImageView rightIcon;
    
    @NonNull
    public final LinearLayout bottomRow;
    
    @NonNull
    public final TextView valueText;
    
    @NonNull
    public final TextView captionText;

    /**
     * Nothing is checked here, so the children must come from the given root for getRoot and the
     * fields to agree. leftIcon and rightIcon share a type, as do titleText, valueText and
     * captionText, so swapping any two of them still compiles.
     */
    public DetailPanelBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayout headerRow, @NonNull TextView titleText,
        @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
        @NonNull LinearLayout bottomRow, @NonNull TextView valueText,
        @NonNull TextView captionText) {
        this.rootLayout = rootView;
        this.headerRow = headerRow;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bottomRow = bottomRow;
        this.valueText = valueText;
        this.captionText = captionText;
      // findChildViewById searches below rootView rather than at the root itself. An absent id
      // leaves the field null instead of throwing, unlike the required fields above.
      this.bigMode = ViewBindings.findChildViewById(rootView, R.id.big_mode);
      this.noMode = ViewBindings.findChildViewById(rootView, R.id.no_mode);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
