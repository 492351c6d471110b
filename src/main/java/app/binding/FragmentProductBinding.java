package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout fragment_product.
 */
public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardAction;

  @NonNull
  public final MotionLayout motionSub;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final RecyclerView subList;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvRemove;

  @NonNull
  public final AppCompatTextView tvState;

  @NonNull
  public final ConstraintLayout clRemove;

  /** Looked up by id mb_refresh; null when the layout lacks it. */
  public MaterialButton mbRefresh;

  /** Looked up by id mb_restore; null when the layout lacks it. */
  public MaterialButton mbRestore;

  public FragmentProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardAction,
      @NonNull MotionLayout motionSub,
      @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clLoading,
      @NonNull RecyclerView subList,
      @NonNull AppCompatTextView tvContinue,
      @NonNull AppCompatTextView tvRemove,
      @NonNull AppCompatTextView tvState,
      @NonNull ConstraintLayout clRemove) {
    this.rootView = rootView;
    this.cardAction = cardAction;
    this.motionSub = motionSub;
    this.clContent = clContent;
    this.clEmpty = clEmpty;
    this.clLoading = clLoading;
    this.subList = subList;
    this.tvContinue = tvContinue;
    this.tvRemove = tvRemove;
    this.tvState = tvState;
    this.clRemove = clRemove;
    this.mbRefresh = ViewBindings.findChildViewById(rootView, R.id.mb_refresh);
    this.mbRestore = ViewBindings.findChildViewById(rootView, R.id.mb_restore);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_product, null, false);
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_action;
      MaterialCardView cardAction = ViewBindings.findChildViewById(rootView, id);
      if (cardAction == null) {
        break missingId;
      }

      id = R.id.motion_sub;
      MotionLayout motionSub = ViewBindings.findChildViewById(rootView, id);
      if (motionSub == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.sub_list;
      RecyclerView subList = ViewBindings.findChildViewById(rootView, id);
      if (subList == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      AppCompatTextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_state;
      AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }
      id = R.id.cl_remove;
      ConstraintLayout clRemove = ViewBindings.findChildViewById(rootView, id);
      if (clRemove == null) {
        break missingId;
      }

      return new FragmentProductBinding((ConstraintLayout) rootView, cardAction, motionSub, clContent, clEmpty, clLoading, subList, tvContinue, tvRemove, tvState, clRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
