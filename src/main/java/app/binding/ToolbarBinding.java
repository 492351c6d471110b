package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout layout_base_toolbar.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final AppCompatTextView bgTitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView actionRightMainMenu;

  @NonNull
  public final AppCompatTextView actionRightText;

  public ToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView actionBack,
      @NonNull AppCompatTextView bgTitle,
      @NonNull AppCompatTextView title,
      @NonNull Toolbar toolbar,
      @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView actionRightMainMenu,
      @NonNull AppCompatTextView actionRightText) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.bgTitle = bgTitle;
    this.title = title;
    this.toolbar = toolbar;
    this.appBar = appBar;
    this.actionRightMainMenu = actionRightMainMenu;
    this.actionRightText = actionRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.layout_base_toolbar, null, false);
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_back;
      AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.bg_title;
      AppCompatTextView bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.action_right_main_menu;
      AppCompatImageView actionRightMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionRightMainMenu == null) {
        break missingId;
      }

      id = R.id.action_right_text_menu;
      AppCompatTextView actionRightText = ViewBindings.findChildViewById(rootView, id);
      if (actionRightText == null) {
        break missingId;
      }
      return new ToolbarBinding((LinearLayout) rootView, actionBack, bgTitle, title, toolbar, appBar, actionRightMainMenu, actionRightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
