/*
 * Binds a search screen on a ConstraintLayout root. It covers toolbar buttons, texts, a search
 * card with an input, a result list, an empty-state icon, a banner ad container, a guide view and
 * a ViewStub. The constructor stores every argument as given, then searches under the root for two
 * optional views by id, leaving them null when absent.
 */
package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer;
import com.zaldatix.android.brivobex.widget.VipGuideView;

public final class SearchPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    

  /** Looked up by id input_city_key when the binding is made by bind or inflate; null otherwise. */
  public AppCompatEditText inputCityKey;

  /** Looked up by id ll_search when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout llSearch;
    @NonNull
    public final AppCompatImageView backButton;
    
    @NonNull
    public final AppCompatImageView clearButton;
    
    @NonNull
    public final AppCompatImageView searchIcon;
    
    @NonNull
    public final AppCompatTextView titleText;
    
    @NonNull
    public final AppCompatTextView subtitleText;
    
    @NonNull
    public final AppCompatImageView micButton;
    
    @NonNull
    public final AppCompatImageView closeButton;
    
    @NonNull
    public final AppCompatImageView filterButton;
    
    @NonNull
    public final BannerAdContainer bannerAd;
    
    @NonNull
    public final MaterialCardView searchCard;
    
    /**
     * A plain EditText, kept separately from the optional inputCityKey that the constructor finds
     * by id.
     */
    @NonNull
    public final EditText searchInput;
    
    @NonNull
    public final AppCompatImageView moreButton;
    
    @NonNull
    public final LinearLayout toolbar;
    
    @NonNull
    public final RecyclerView resultList;
    
    @NonNull
    public final AppCompatImageView emptyIcon;
    
    @NonNull
    public final VipGuideView vipGuide;
    
    /**
     * A ViewStub replaces itself in the hierarchy when inflated, so this field keeps pointing at
     * the stub object, not at the view it inflates.
     */
    @NonNull
    public final ViewStub stubLoader;

    /**
     * Eight parameters are AppCompatImageView, and both titleText and subtitleText are
     * AppCompatTextView. Swapped arguments still compile, so call sites must follow the parameter
     * order exactly.
     */
    public SearchPanelBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView clearButton,
        @NonNull AppCompatImageView searchIcon, @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView subtitleText, @NonNull AppCompatImageView micButton,
        @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView filterButton,
        @NonNull BannerAdContainer bannerAd, @NonNull MaterialCardView searchCard,
        @NonNull EditText searchInput, @NonNull AppCompatImageView moreButton,
        @NonNull LinearLayout toolbar, @NonNull RecyclerView resultList,
        @NonNull AppCompatImageView emptyIcon, @NonNull VipGuideView vipGuide,
        @NonNull ViewStub stubLoader) {
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.micButton = micButton;
        this.closeButton = closeButton;
        this.filterButton = filterButton;
        this.bannerAd = bannerAd;
        this.searchCard = searchCard;
        this.searchInput = searchInput;
        this.moreButton = moreButton;
        this.toolbar = toolbar;
        this.resultList = resultList;
        this.emptyIcon = emptyIcon;
        this.vipGuide = vipGuide;
        this.stubLoader = stubLoader;
      // findChildViewById searches below rootView and returns null when no child has the id. These
      // two fields therefore stay null instead of failing construction.
      this.inputCityKey = ViewBindings.findChildViewById(rootView, R.id.input_city_key);
      this.llSearch = ViewBindings.findChildViewById(rootView, R.id.ll_search);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
