package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_election_schedule.
 */
public final class ElectionScheduleHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAlarm;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialCardView cardPrimary;

  @NonNull
  public final MaterialCardView cardSecondary;

  @NonNull
  public final AppCompatTextView day;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatTextView month;

  @NonNull
  public final AppCompatTextView scheduleName;

  @NonNull
  public final AppCompatTextView status;

  public ElectionScheduleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAlarm,
      @NonNull MaterialCardView card,
      @NonNull MaterialCardView cardPrimary,
      @NonNull MaterialCardView cardSecondary,
      @NonNull AppCompatTextView day,
      @NonNull AppCompatTextView desc,
      @NonNull AppCompatTextView month,
      @NonNull AppCompatTextView scheduleName,
      @NonNull AppCompatTextView status) {
    this.rootView = rootView;
    this.btnAlarm = btnAlarm;
    this.card = card;
    this.cardPrimary = cardPrimary;
    this.cardSecondary = cardSecondary;
    this.day = day;
    this.desc = desc;
    this.month = month;
    this.scheduleName = scheduleName;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectionScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_election_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectionScheduleHeaderBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_alarm;
      MaterialButton btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_primary;
      MaterialCardView cardPrimary = ViewBindings.findChildViewById(rootView, id);
      if (cardPrimary == null) {
        break missingId;
      }

      id = R.id.card_secondary;
      MaterialCardView cardSecondary = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondary == null) {
        break missingId;
      }

      id = R.id.day;
      AppCompatTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.month;
      AppCompatTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.schedule_name;
      AppCompatTextView scheduleName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleName == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      return new ElectionScheduleHeaderBinding((ConstraintLayout) rootView, btnAlarm, card, cardPrimary, cardSecondary, day, desc, month, scheduleName, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
