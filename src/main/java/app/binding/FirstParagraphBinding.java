package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import com.zaldatix.android.brivobex.widget.news.detail.NewsCommonFirstParagraphView;

/**
 * Binding whose root is the paragraph view itself, with no children stored.
 */
public final class FirstParagraphBinding implements ViewBinding {
  @NonNull
  public final NewsCommonFirstParagraphView rootView;


  /** Looked up by id paragraph when the binding is made by bind or inflate; null otherwise. */
  public View paragraph;
  public FirstParagraphBinding(@NonNull NewsCommonFirstParagraphView rootView) {
    this.rootView = rootView;
    this.paragraph = ViewBindings.findChildViewById(rootView, R.id.paragraph);
  }

  @Override
  @NonNull
  public NewsCommonFirstParagraphView getRoot() {
    return rootView;
  }

}
