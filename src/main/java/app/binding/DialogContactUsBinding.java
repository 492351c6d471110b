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
 * View binding for layout dialog_contact_us.
 */
public final class DialogContactUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** Looked up by id developer; null when the layout lacks it. */
  public AppCompatTextView developer;

  /** Looked up by id email; null when the layout lacks it. */
  public AppCompatTextView email;

  /** Looked up by id action_close; null when the layout lacks it. */
  public View actionClose;

  /** Looked up by id action_send; null when the layout lacks it. */
  public View actionSend;

  public DialogContactUsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.developer = ViewBindings.findChildViewById(rootView, R.id.developer);
    this.email = ViewBindings.findChildViewById(rootView, R.id.email);
    this.actionClose = ViewBindings.findChildViewById(rootView, R.id.action_close);
    this.actionSend = ViewBindings.findChildViewById(rootView, R.id.action_send);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_contact_us, null, false);
    return bind(root);
  }

  @NonNull
  public static DialogContactUsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogContactUsBinding((LinearLayout) rootView);
  }
}
