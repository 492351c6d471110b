package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout dialog_location_mock.
 */
public final class DialogLocationMockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnLocation1;

  @NonNull
  public final AppCompatTextView btnLocation2;

  @NonNull
  public final AppCompatTextView btnLocation3;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatEditText etLat;

  @NonNull
  public final AppCompatEditText etLon;

  @NonNull
  public final AppCompatEditText latitudeInput;

  @NonNull
  public final AppCompatEditText longitudeInput;

  public DialogLocationMockBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnLocation1,
      @NonNull AppCompatTextView btnLocation2,
      @NonNull AppCompatTextView btnLocation3,
      @NonNull AppCompatTextView btnOk,
      @NonNull AppCompatEditText etLat,
      @NonNull AppCompatEditText etLon) {
    this.rootView = rootView;
    this.btnLocation1 = btnLocation1;
    this.btnLocation2 = btnLocation2;
    this.btnLocation3 = btnLocation3;
    this.btnOk = btnOk;
    this.etLat = etLat;
    this.etLon = etLon;
    this.latitudeInput = etLat;
    this.longitudeInput = etLon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationMockBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_location1;
      AppCompatTextView btnLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation1 == null) {
        break missingId;
      }

      id = R.id.btn_location2;
      AppCompatTextView btnLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation2 == null) {
        break missingId;
      }

      id = R.id.btn_location3;
      AppCompatTextView btnLocation3 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation3 == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_lat;
      AppCompatEditText etLat = ViewBindings.findChildViewById(rootView, id);
      if (etLat == null) {
        break missingId;
      }

      id = R.id.et_lon;
      AppCompatEditText etLon = ViewBindings.findChildViewById(rootView, id);
      if (etLon == null) {
        break missingId;
      }
      return new DialogLocationMockBinding((LinearLayout) rootView, btnLocation1, btnLocation2, btnLocation3, btnOk, etLat, etLon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
