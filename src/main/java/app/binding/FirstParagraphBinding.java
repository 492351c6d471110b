package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaldatix.android.brivobex.widget.news.detail.NewsCommonFirstParagraphView;

/**
 * Binding whose root is the paragraph view itself, with no children stored.
 */
public final class FirstParagraphBinding implements ViewBinding {
  @NonNull
  public final NewsCommonFirstParagraphView rootView;

  public FirstParagraphBinding(@NonNull NewsCommonFirstParagraphView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
