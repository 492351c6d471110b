/*
 * Binds the item_editor_choice_news layout, a LinearLayout holding three EditorChoiceNews views.
 * There is no bind method: the two-argument inflate both inflates and looks up the children, and
 * the three-argument inflate calls it and then optionally adds the root to the parent. Each child
 * is kept under two names, a choiceNews field and a choiceNum field, pointing at the same object.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.EditorChoiceNews;

public final class ItemEditorChoiceNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;


  @NonNull
  public final EditorChoiceNews choiceNum1;

  @NonNull
  public final EditorChoiceNews choiceNum2;

  @NonNull
  public final EditorChoiceNews choiceNum3;
  @NonNull
  public final EditorChoiceNews choiceNews1;

  @NonNull
  public final EditorChoiceNews choiceNews2;

  @NonNull
  public final EditorChoiceNews choiceNews3;

  public ItemEditorChoiceNewsBinding(@NonNull LinearLayout rootView,
      @NonNull EditorChoiceNews choiceNews1, @NonNull EditorChoiceNews choiceNews2,
      @NonNull EditorChoiceNews choiceNews3) {
    this.rootView = rootView;
    this.choiceNews1 = choiceNews1;
    this.choiceNews2 = choiceNews2;
    this.choiceNews3 = choiceNews3;
      // The choiceNum fields alias the choiceNews fields, being set from the same three arguments.
      this.choiceNum1 = choiceNews1;
    this.choiceNum2 = choiceNews2;
    this.choiceNum3 = choiceNews3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorChoiceNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false so the inflated root itself comes back even when parent is given;
    // parent then only serves to build the root's layout params.
    View rootView = inflater.inflate(R.layout.item_editor_choice_news, parent, false);
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Children are checked in order one, two, three; if choice_num_2 is absent the exception
      // names it even when choice_num_3 is absent too.
      id = R.id.choice_num_1;
      EditorChoiceNews choiceNews1 = (EditorChoiceNews) ViewBindings.findChildViewById(rootView, id);
      if (choiceNews1 == null) {
        break missingId;
      }

      id = R.id.choice_num_2;
      EditorChoiceNews choiceNews2 = (EditorChoiceNews) ViewBindings.findChildViewById(rootView, id);
      if (choiceNews2 == null) {
        break missingId;
      }

      id = R.id.choice_num_3;
      EditorChoiceNews choiceNews3 = (EditorChoiceNews) ViewBindings.findChildViewById(rootView, id);
      if (choiceNews3 == null) {
        break missingId;
      }

      return new ItemEditorChoiceNewsBinding((LinearLayout) rootView, choiceNews1, choiceNews2,
          choiceNews3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemEditorChoiceNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The binding is fully built before any attach, so a failed lookup throws without touching
    // parent.
    ItemEditorChoiceNewsBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
