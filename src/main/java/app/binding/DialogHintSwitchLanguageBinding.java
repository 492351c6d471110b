package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout dialog_hint_switch_language.
 */
public final class DialogHintSwitchLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogHintSwitchLanguageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_hint_switch_language, null, false);
    return bind(root);
  }

  @NonNull
  public static DialogHintSwitchLanguageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogHintSwitchLanguageBinding((LinearLayout) rootView);
  }
}
