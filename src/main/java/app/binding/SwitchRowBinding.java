package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a settings row with an icon, a toggle and two texts under a LinearLayout root.
 */
public final class SwitchRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootRow;
    
    @NonNull
    public final AppCompatImageView iconImage;
    
    @NonNull
    public final SwitchCompat toggle;
    
    @NonNull
    public final AppCompatTextView titleText;
    
    @NonNull
    public final AppCompatTextView descText;

    /**
     * Title and description share a type, so the order of these two arguments decides which field
     * is which.
     */
    public SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconImage,
        @NonNull SwitchCompat toggle, @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView descText) {
        this.rootRow = rootView;
        this.iconImage = iconImage;
        this.toggle = toggle;
        this.titleText = titleText;
        this.descText = descText;
    }

    /**
     * Returns the LinearLayout row.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootRow;
    }

}
