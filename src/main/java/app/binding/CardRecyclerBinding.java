package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
/**
 * Binds a list that sits inside a card under a ConstraintLayout root.
 */
public final class CardRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    

  /** Looked up by id action_close when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView actionClose;

  /** Looked up by id more_city_btn when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView moreCityBtn;

  /** Looked up by id rv_city_list when the binding is made by bind or inflate; null otherwise. */
  public RecyclerView rvCityList;
    @NonNull
    public final CardView cardView;
    
    @NonNull
    public final LinearLayout listHeader;
    
    @NonNull
    public final RecyclerView itemList;

    /**
     * The card is a child here, not the root.
     */
    public CardRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
        @NonNull LinearLayout listHeader, @NonNull RecyclerView itemList) {
        this.rootLayout = rootView;
        this.cardView = cardView;
        this.listHeader = listHeader;
        this.itemList = itemList;
    }

    /**
     * Returns the ConstraintLayout, not the card.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }


  @NonNull
  public static CardRecyclerBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView v_cardView = ViewBindings.findChildViewById(rootView, id);
      if (v_cardView == null) {
        break missingId;
      }
      id = R.id.list_header;
      LinearLayout v_listHeader = ViewBindings.findChildViewById(rootView, id);
      if (v_listHeader == null) {
        break missingId;
      }
      id = R.id.item_list;
      RecyclerView v_itemList = ViewBindings.findChildViewById(rootView, id);
      if (v_itemList == null) {
        break missingId;
      }
      CardRecyclerBinding result = new CardRecyclerBinding((ConstraintLayout) rootView, v_cardView, v_listHeader, v_itemList);
      result.actionClose = ViewBindings.findChildViewById(rootView, R.id.action_close);
      result.moreCityBtn = ViewBindings.findChildViewById(rootView, R.id.more_city_btn);
      result.rvCityList = ViewBindings.findChildViewById(rootView, R.id.rv_city_list);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    CardRecyclerBinding binding = bind(inflater.inflate(R.layout.card_recycler, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
