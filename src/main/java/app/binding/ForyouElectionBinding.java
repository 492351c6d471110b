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
 * View binding for layout item_election_schedule_today.
 */
public final class ForyouElectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAlarm;

  @NonNull
  public final MaterialCardView cardPrimary;

  @NonNull
  public final MaterialCardView cardSecondary;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final LinearLayout scheduleContainer;

  @NonNull
  public final AppCompatTextView scheduleDay;

  @NonNull
  public final AppCompatTextView startTime;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView title;

  public ForyouElectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAlarm,
      @NonNull MaterialCardView cardPrimary,
      @NonNull MaterialCardView cardSecondary,
      @NonNull AppCompatTextView desc,
      @NonNull LinearLayout scheduleContainer,
      @NonNull AppCompatTextView scheduleDay,
      @NonNull AppCompatTextView startTime,
      @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnAlarm = btnAlarm;
    this.cardPrimary = cardPrimary;
    this.cardSecondary = cardSecondary;
    this.desc = desc;
    this.scheduleContainer = scheduleContainer;
    this.scheduleDay = scheduleDay;
    this.startTime = startTime;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForyouElectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_election_schedule_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForyouElectionBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_alarm;
      AppCompatTextView btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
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

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.schedule_container;
      LinearLayout scheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContainer == null) {
        break missingId;
      }

      id = R.id.schedule_day;
      AppCompatTextView scheduleDay = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDay == null) {
        break missingId;
      }

      id = R.id.start_time;
      AppCompatTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new ForyouElectionBinding((LinearLayout) rootView, btnAlarm, cardPrimary, cardSecondary, desc, scheduleContainer, scheduleDay, startTime, status, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
