/*
 * Holds final references to a ConstraintLayout root, a LinearLayout container, title and subtitle
 * text views and a RecyclerView, all passed to the constructor and stored without checks. getRoot
 * returns the constraint root, which is the view to attach.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView list;

  public RecyclerListBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout container, @NonNull TextView subtitleText, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.container = container;
    this.subtitleText = subtitleText;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
