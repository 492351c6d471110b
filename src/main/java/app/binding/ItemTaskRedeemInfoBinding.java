package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_task_redeem_info.
 */
public final class ItemTaskRedeemInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardPoints;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvExchange;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvRecordHistory;

  public ItemTaskRedeemInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardPoints,
      @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvExchange,
      @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvRecordHistory) {
    this.rootView = rootView;
    this.cardPoints = cardPoints;
    this.tvDesc = tvDesc;
    this.tvExchange = tvExchange;
    this.tvName = tvName;
    this.tvPoints = tvPoints;
    this.tvPrice = tvPrice;
    this.tvRecordHistory = tvRecordHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskRedeemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_redeem_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskRedeemInfoBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_points;
      MaterialCardView cardPoints = ViewBindings.findChildViewById(rootView, id);
      if (cardPoints == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      AppCompatTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_points;
      AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_record_history;
      AppCompatTextView tvRecordHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordHistory == null) {
        break missingId;
      }
      return new ItemTaskRedeemInfoBinding((LinearLayout) rootView, cardPoints, tvDesc, tvExchange, tvName, tvPoints, tvPrice, tvRecordHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
