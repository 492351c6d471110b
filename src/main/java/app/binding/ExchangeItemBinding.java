package app.binding;

import com.zaldatix.android.brivobex.R;

import androidx.appcompat.widget.AppCompatTextView;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout item_exchange_point.
 */
public final class ExchangeItemBinding implements ViewBinding {

  /** Looked up by id time in the constructor; null when the layout lacks it. */
  public AppCompatTextView time;

  /** Looked up by id name in the constructor; null when the layout lacks it. */
  public AppCompatTextView name;

  /** Looked up by id coins in the constructor; null when the layout lacks it. */
  public AppCompatTextView coins;
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  public ExchangeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCoins,
      @NonNull TextView tvName,
      @NonNull TextView tvTime) {
        this.time = rootView.findViewById(R.id.time);
        this.name = rootView.findViewById(R.id.name);
        this.coins = rootView.findViewById(R.id.coins);
    this.rootView = rootView;
    this.tvCoins = tvCoins;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
