package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import c5.a_2;

/**
 * Wraps a FrameLayout root and one TextView; both references are fixed at construction and never
 * reassigned.
 */
public final class FrameTextBinding implements a_2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView text;

  public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
