/*
 * Holds a ConstraintLayout root with a header card, two titled RecyclerView lists and a footer row
 * with text, all supplied through the constructor. getRoot returns the root, and no lookups or
 * checks happen here.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

public final class MaterialCardListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final MaterialCardView headerCard;
    
    @NonNull
    public final RecyclerView firstList;
    
    @NonNull
    public final TextView firstTitle;
    
    @NonNull
    public final RecyclerView secondList;
    
    @NonNull
    public final TextView secondTitle;
    
    @NonNull
    public final LinearLayoutCompat footerRow;
    
    @NonNull
    public final TextView footerText;

    /**
     * firstList and secondList share a type, as do firstTitle, secondTitle and footerText. Only
     * the argument order decides which list and which title end up in which field.
     */
    public MaterialCardListBinding(@NonNull ConstraintLayout rootView,
        @NonNull MaterialCardView headerCard, @NonNull RecyclerView firstList,
        @NonNull TextView firstTitle, @NonNull RecyclerView secondList,
        @NonNull TextView secondTitle, @NonNull LinearLayoutCompat footerRow,
        @NonNull TextView footerText) {
        this.rootLayout = rootView;
        this.headerCard = headerCard;
        this.firstList = firstList;
        this.firstTitle = firstTitle;
        this.secondList = secondList;
        this.secondTitle = secondTitle;
        this.footerRow = footerRow;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
