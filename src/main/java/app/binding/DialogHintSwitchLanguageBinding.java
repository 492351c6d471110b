package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout dialog_hint_switch_language.
 */
public final class DialogHintSwitchLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** Looked up by id hint_content; null when the layout lacks it. */
  public AppCompatTextView hintContent;

  /** Looked up by id action_close; null when the layout lacks it. */
  public View actionClose;

  public DialogHintSwitchLanguageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.hintContent = ViewBindings.findChildViewById(rootView, R.id.hint_content);
    this.actionClose = ViewBindings.findChildViewById(rootView, R.id.action_close);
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
