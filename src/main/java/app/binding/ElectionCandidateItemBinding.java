package app.binding;

import com.zaldatix.android.brivobex.R;

import androidx.appcompat.widget.AppCompatTextView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for layout item_election_condidate.
 */
public final class ElectionCandidateItemBinding implements ViewBinding {

  /** Looked up by id follow_text in the constructor; null when the layout lacks it. */
  public AppCompatTextView followText;
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actonFollow;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView boarder;

  @NonNull
  public final AppCompatImageView followFlg;

  @NonNull
  public final TextView followStatus;

  @NonNull
  public final TextView name;

  public ElectionCandidateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actonFollow,
      @NonNull ShapeableImageView avatar,
      @NonNull ShapeableImageView boarder,
      @NonNull AppCompatImageView followFlg,
      @NonNull TextView followStatus,
      @NonNull TextView name) {
        this.followText = rootView.findViewById(R.id.follow_text);
    this.rootView = rootView;
    this.actonFollow = actonFollow;
    this.avatar = avatar;
    this.boarder = boarder;
    this.followFlg = followFlg;
    this.followStatus = followStatus;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
