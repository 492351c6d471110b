package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_history_push_news; bind gives SmallNewsBinding, which its holder takes.
 */
public final class ItemHistoryPushNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemHistoryPushNewsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallNewsBinding bind(@NonNull View rootView) {
    return SmallNewsBinding.bind(rootView);
  }
}
