package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import c5.a_2;
import com.zaldatix.android.brivobex.widget.SafeShapeImageView;

/**
 * Pairs a LinearLayout root with its single SafeShapeImageView child; no factory is shown, so
 * callers construct it directly.
 */
public final class SafeShapeImageBinding implements a_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SafeShapeImageView shapeImage;

  public SafeShapeImageBinding(@NonNull LinearLayout rootView,
      @NonNull SafeShapeImageView shapeImage) {
    this.rootView = rootView;
    this.shapeImage = shapeImage;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
