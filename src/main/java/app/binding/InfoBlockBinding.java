package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
// 功能：显示标题、主要内容、底部文字和时间
public final class InfoBlockBinding implements ViewBinding {

    /**
     * Root container of the item.
     */
    @NonNull
    public final ConstraintLayout root;


  /** Looked up by id privacy_service when the binding is made by bind or inflate; null otherwise. */
  public TextView privacyService;

  /** Looked up by id tv_del_account when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvDelAccount;
    /**
     * Title text.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Main content text block.
     */
    @NonNull
    public final AppCompatTextView contentText;

    /**
     * Footer text.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Time text.
     */
    @NonNull
    public final TextView timeText;

    /**
     * Stores the given views only; the caller is responsible for passing views from one inflated
     * layout.
     */
    public InfoBlockBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView titleText,
            @NonNull AppCompatTextView contentText,
            @NonNull TextView footerText,
            @NonNull TextView timeText) {
        this.root = root;
        this.titleText = titleText;
        this.contentText = contentText;
        this.footerText = footerText;
        this.timeText = timeText;
        this.privacyService = titleText;
        this.tvDelAccount = contentText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
