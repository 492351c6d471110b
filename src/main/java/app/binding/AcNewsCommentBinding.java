package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout ac_news_comment.
 */
public final class AcNewsCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final ConstraintLayout clRootContent;

  @NonNull
  public final AppCompatImageView ivAnonymous;

  @NonNull
  public final AppCompatImageView ivBig;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final AppCompatImageView ivSmall;

  @NonNull
  public final AppCompatTextView tvGuid;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final View vGuid;

  @NonNull
  public final View viewAnonymousClick;

  @NonNull
  public final View viewLocationClick;

  public AcNewsCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent,
      @NonNull AppCompatEditText etComment,
      @NonNull ConstraintLayout clRootContent,
      @NonNull AppCompatImageView ivAnonymous,
      @NonNull AppCompatImageView ivBig,
      @NonNull AppCompatImageView ivLocation,
      @NonNull AppCompatImageView ivSmall,
      @NonNull AppCompatTextView tvGuid,
      @NonNull AppCompatTextView tvSend,
      @NonNull AppCompatTextView tvTip,
      @NonNull View vGuid,
      @NonNull View viewAnonymousClick,
      @NonNull View viewLocationClick) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.etComment = etComment;
    this.clRootContent = clRootContent;
    this.ivAnonymous = ivAnonymous;
    this.ivBig = ivBig;
    this.ivLocation = ivLocation;
    this.ivSmall = ivSmall;
    this.tvGuid = tvGuid;
    this.tvSend = tvSend;
    this.tvTip = tvTip;
    this.vGuid = vGuid;
    this.viewAnonymousClick = viewAnonymousClick;
    this.viewLocationClick = viewLocationClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcNewsCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_news_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcNewsCommentBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.et_comment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.cl_root_content;
      ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
      if (clRootContent == null) {
        break missingId;
      }

      id = R.id.iv_anonymous;
      AppCompatImageView ivAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (ivAnonymous == null) {
        break missingId;
      }

      id = R.id.iv_big;
      AppCompatImageView ivBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_small;
      AppCompatImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.tv_guid;
      AppCompatTextView tvGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvGuid == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_guid;
      View vGuid = ViewBindings.findChildViewById(rootView, id);
      if (vGuid == null) {
        break missingId;
      }

      id = R.id.view_anonymous_click;
      View viewAnonymousClick = ViewBindings.findChildViewById(rootView, id);
      if (viewAnonymousClick == null) {
        break missingId;
      }

      id = R.id.view_location_click;
      View viewLocationClick = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationClick == null) {
        break missingId;
      }
      return new AcNewsCommentBinding((LinearLayout) rootView, clContent, etComment, clRootContent, ivAnonymous, ivBig, ivLocation, ivSmall, tvGuid, tvSend, tvTip, vGuid, viewAnonymousClick, viewLocationClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
