/*
 * Binds a settings row on a ConstraintLayout root. It holds a name, a detail row with a value, a
 * separator, and a switch row with an arrow icon, a hint text and a toggle. Every view is handed
 * to the constructor, which stores it unchanged; getRoot returns the root.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class SettingsRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final TextView nameText;
    
    @NonNull
    public final LinearLayout detailRow;
    
    @NonNull
    public final TextView valueText;
    
    /**
     * Typed as a plain View, so only generic View methods are available without a cast.
     */
    @NonNull
    public final View separator;
    
    @NonNull
    public final LinearLayout switchRow;
    
    @NonNull
    public final AppCompatImageView arrowIcon;
    
    @NonNull
    public final TextView hintText;
    
    @NonNull
    public final SwitchCompat switchToggle;

    /**
     * nameText, valueText and hintText share a type, as do detailRow and switchRow. Argument order
     * alone decides which view each field names.
     */
    public SettingsRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
        @NonNull LinearLayout detailRow, @NonNull TextView valueText, @NonNull View separator,
        @NonNull LinearLayout switchRow, @NonNull AppCompatImageView arrowIcon,
        @NonNull TextView hintText, @NonNull SwitchCompat switchToggle) {
        this.rootLayout = rootView;
        this.nameText = nameText;
        this.detailRow = detailRow;
        this.valueText = valueText;
        this.separator = separator;
        this.switchRow = switchRow;
        this.arrowIcon = arrowIcon;
        this.hintText = hintText;
        this.switchToggle = switchToggle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
