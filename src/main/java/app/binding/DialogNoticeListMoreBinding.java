package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout dialog_notice_list_more.
 */
public final class DialogNoticeListMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogNoticeListMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_notice_list_more, null, false);
    return bind(root);
  }

  @NonNull
  public static DialogNoticeListMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogNoticeListMoreBinding((LinearLayout) rootView);
  }
}
