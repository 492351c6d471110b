package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zaldatix.android.brivobex.widget.TypeFaceFontView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout dialog_type_face_font.
 */
public final class DialogTypeFaceFontBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** Looked up by id body_outside; null when the layout lacks it. */
  public View bodyOutside;

  /** Looked up by id type_face_view; null when the layout lacks it. */
  public TypeFaceFontView typeFaceView;

  public DialogTypeFaceFontBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.bodyOutside = ViewBindings.findChildViewById(rootView, R.id.body_outside);
    this.typeFaceView = ViewBindings.findChildViewById(rootView, R.id.type_face_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTypeFaceFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_type_face_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTypeFaceFontBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogTypeFaceFontBinding((LinearLayout) rootView);
  }
}
