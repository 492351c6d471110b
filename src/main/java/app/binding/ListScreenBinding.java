/*
 * Binds a ConstraintLayout screen holding two images, two RecyclerViews, two LinearLayouts, a
 * RelativeLayout and three text views. inflate builds list_screen and hands the root to bind,
 * which looks up all ten children in a fixed order and builds the binding only when every one is
 * found. The first absent id stops the search and is reported in a NullPointerException, so the
 * constructor never sees a null view through this path.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final RecyclerView listTwo;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  public ListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull RecyclerView listOne, @NonNull RecyclerView listTwo,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull RelativeLayout relative, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.relative = relative;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }


  /**
   * Searches the root's children by id in the order of the constructor's parameters; any one
   * missing ends the search at that id.
   */
  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // id is updated before each lookup so that after a break it still holds the id that failed;
    // for example, if list_two is absent, image_one, image_two and list_one pass, id becomes
    // list_two, the lookup returns null and the throw below reports list_two.
    missingId: {
      id = R.id.image_one;
      AppCompatImageView v_imageOne = ViewBindings.findChildViewById(rootView, id);
      if (v_imageOne == null) {
        break missingId;
      }
      id = R.id.image_two;
      AppCompatImageView v_imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (v_imageTwo == null) {
        break missingId;
      }
      id = R.id.list_one;
      RecyclerView v_listOne = ViewBindings.findChildViewById(rootView, id);
      if (v_listOne == null) {
        break missingId;
      }
      id = R.id.list_two;
      RecyclerView v_listTwo = ViewBindings.findChildViewById(rootView, id);
      if (v_listTwo == null) {
        break missingId;
      }
      id = R.id.layout_one;
      LinearLayout v_layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (v_layoutOne == null) {
        break missingId;
      }
      id = R.id.layout_two;
      LinearLayout v_layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (v_layoutTwo == null) {
        break missingId;
      }
      id = R.id.relative;
      RelativeLayout v_relative = ViewBindings.findChildViewById(rootView, id);
      if (v_relative == null) {
        break missingId;
      }
      id = R.id.text_one;
      AppCompatTextView v_textOne = ViewBindings.findChildViewById(rootView, id);
      if (v_textOne == null) {
        break missingId;
      }
      id = R.id.text_two;
      AppCompatTextView v_textTwo = ViewBindings.findChildViewById(rootView, id);
      if (v_textTwo == null) {
        break missingId;
      }
      id = R.id.text_three;
      AppCompatTextView v_textThree = ViewBindings.findChildViewById(rootView, id);
      if (v_textThree == null) {
        break missingId;
      }
      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      ListScreenBinding result = new ListScreenBinding((ConstraintLayout) rootView, v_imageOne, v_imageTwo, v_listOne, v_listTwo, v_layoutOne, v_layoutTwo, v_relative, v_textOne, v_textTwo, v_textThree);
      return result;
    }
    // getResourceName turns the numeric id into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent so the root gets that parent's layout params, but never attaches
    // here, so the view is added at most once, by the branch below.
    ListScreenBinding binding = bind(inflater.inflate(R.layout.list_screen, parent, false));
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
