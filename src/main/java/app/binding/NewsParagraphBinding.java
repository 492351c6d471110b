/*
 * Binds a news paragraph item: inflate loads item_news_paragraph_content, requires more_content
 * and tv_count, and wraps the ConstraintLayout root together with the more_content text view.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zaldatix.android.brivobex.R;

public final class NewsParagraphBinding implements ViewBinding {

    /**
     * 根布局
     */
    @NonNull
    public final ConstraintLayout root;


  /**
   * The same view as moreContentText, kept under a second name.
   */
  @NonNull
  public final TextView moreContent;
    /**
     * 更多内容文字
     */
    @NonNull
    public final TextView moreContentText;

    public NewsParagraphBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView moreContentText
    ) {
        this.root = root;
        this.moreContentText = moreContentText;
        this.moreContent = moreContentText;
  }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflated unattached, so a given parent only supplies layout parameters.
     */
    @NonNull
    public static NewsParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_news_paragraph_content, parent, false);

        int id = R.id.more_content; // moreContentText
        TextView moreContentText = ViewBindings.findChildViewById(root, id);
        if (moreContentText != null) {
            // tv_count must exist for inflate to succeed but isn't stored in the binding.
            id = R.id.tv_count; // TextView
            TextView tvCount = ViewBindings.findChildViewById(root, id);

            if (tvCount != null) {
                return new NewsParagraphBinding((ConstraintLayout) root, moreContentText);
            }
        }

        // id names whichever lookup failed: more_content when the first lookup returned null,
        // otherwise tv_count.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
