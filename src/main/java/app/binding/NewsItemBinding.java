package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer;
import com.zaldatix.android.brivobex.widget.AvatarView;

/**
 * Holds the views of one news item so callers reach each child without repeated lookups. Every
 * reference is final and set once, so it stays fixed for the life of the binding.
 */
public final class NewsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final BannerAdContainer bannerAd;
    
    @NonNull
    public final CardView cardView;
    
    @NonNull
    public final AvatarView avatar;
    
    @NonNull
    public final ShapeableImageView photo;
    
    @NonNull
    public final AppCompatImageView icon;
    
    @NonNull
    public final ShapeableImageView thumbnail;
    
    @NonNull
    public final LinearLayout headerRow;
    
    @NonNull
    public final LinearLayout footerRow;
    
    @NonNull
    public final RelativeLayout contentLayout;
    
    @NonNull
    public final ConstraintLayout infoLayout;
    
    @NonNull
    public final AppCompatTextView titleText;
    
    @NonNull
    public final AppCompatTextView sourceText;
    
    @NonNull
    public final TextView timeText;
    
    @NonNull
    public final TextView countText;
    
    @NonNull
    public final AppCompatTextView summaryText;
    
    @NonNull
    public final AppCompatTextView actionText;
    
    @NonNull
    public final View divider;

    /**
     * Arguments are positional and several share a type, so swapping two same-typed views compiles
     * but binds the wrong widget; keep this order matched with callers.
     */
    public NewsItemBinding(@NonNull ConstraintLayout rootView, @NonNull BannerAdContainer bannerAd,
        @NonNull CardView cardView, @NonNull AvatarView avatar, @NonNull ShapeableImageView photo,
        @NonNull AppCompatImageView icon, @NonNull ShapeableImageView thumbnail,
        @NonNull LinearLayout headerRow, @NonNull LinearLayout footerRow,
        @NonNull RelativeLayout contentLayout, @NonNull ConstraintLayout infoLayout,
        @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView sourceText,
        @NonNull TextView timeText, @NonNull TextView countText,
        @NonNull AppCompatTextView summaryText, @NonNull AppCompatTextView actionText,
        @NonNull View divider) {
        // The root parameter is stored under the name rootLayout; getRoot returns this same
        // instance.
        this.rootLayout = rootView;
        this.bannerAd = bannerAd;
        this.cardView = cardView;
        this.avatar = avatar;
        this.photo = photo;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.headerRow = headerRow;
        this.footerRow = footerRow;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.timeText = timeText;
        this.countText = countText;
        this.summaryText = summaryText;
        this.actionText = actionText;
        this.divider = divider;
    }

    /**
     * Returns the outer ConstraintLayout, not the card, so attaching or removing this view moves
     * the banner and card together.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
