package app.binding;


import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zaldatix.android.brivobex.widget.ExpandableTextView;

// 功能：包含左/中/右容器 + 可展开文本 + 折叠图标 + 文本标签
public final class ExpandableTextBinding implements ViewBinding {

    /**
     * Root layout of this binding.
     */
    @NonNull
    public final ConstraintLayout root;


  /** Looked up by id action_comment when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView actionComment;

  /** Looked up by id action_like when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView actionLike;

  /** Looked up by id action_menu when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView actionMenu;
    /**
     * Left container layout.
     */
    @NonNull
    public final LinearLayout leftContainer;

    /**
     * Expandable text view.
     */
    @NonNull
    public final ExpandableTextView expandableText;

    /**
     * Middle container layout.
     */
    @NonNull
    public final LinearLayout middleContainer;

    /**
     * Right container layout.
     */
    @NonNull
    public final LinearLayout rightContainer;

    /**
     * Label text view.
     */
    @NonNull
    public final TextView label;

    /**
     * Expand / collapse icon.
     */
    @NonNull
    public final AppCompatImageView expandIcon;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * signature.
     */
    public ExpandableTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout leftContainer,
            @NonNull LinearLayout middleContainer,
            @NonNull LinearLayout rightContainer,
            @NonNull ExpandableTextView expandableText,
            @NonNull AppCompatImageView expandIcon,
            @NonNull TextView label) {
        this.root = root;
        this.leftContainer = leftContainer;
        this.middleContainer = middleContainer;
        this.rightContainer = rightContainer;
        this.expandableText = expandableText;
        this.expandIcon = expandIcon;
        this.label = label;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

  @NonNull
  public static ExpandableTextBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.left_container;
      LinearLayout v_leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (v_leftContainer == null) {
        break missingId;
      }
      id = R.id.middle_container;
      LinearLayout v_middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (v_middleContainer == null) {
        break missingId;
      }
      id = R.id.right_container;
      LinearLayout v_rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (v_rightContainer == null) {
        break missingId;
      }
      id = R.id.expandable_text;
      ExpandableTextView v_expandableText = ViewBindings.findChildViewById(rootView, id);
      if (v_expandableText == null) {
        break missingId;
      }
      id = R.id.expand_icon;
      AppCompatImageView v_expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (v_expandIcon == null) {
        break missingId;
      }
      id = R.id.label;
      TextView v_label = ViewBindings.findChildViewById(rootView, id);
      if (v_label == null) {
        break missingId;
      }
      ExpandableTextBinding result = new ExpandableTextBinding((ConstraintLayout) rootView, v_leftContainer, v_middleContainer, v_rightContainer, v_expandableText, v_expandIcon, v_label);
      result.actionComment = ViewBindings.findChildViewById(rootView, R.id.action_comment);
      result.actionLike = ViewBindings.findChildViewById(rootView, R.id.action_like);
      result.actionMenu = ViewBindings.findChildViewById(rootView, R.id.action_menu);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
