/*
 * Holds the views of a refreshable list screen under a ConstraintLayout root: a back icon, an
 * action bar, the list and its swipe-refresh container, a loading bar, an empty-state icon and
 * text, two titles and a footer. No bind or inflate is present, so the caller must find every view
 * and pass it to the constructor in parameter order.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding4 implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final LinearLayoutCompat actionBar;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayoutCompat footer;

  /**
   * Parameters of the same type can be swapped without a compile error: three TextViews, two
   * LinearLayoutCompats and two AppCompatImageViews. The order emptyText, subtitleText, titleText
   * must therefore be kept, or the fields end up naming the wrong views.
   */
  public RefreshListBinding4(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull LinearLayoutCompat actionBar,
      @NonNull AppCompatImageView emptyIcon, @NonNull RecyclerView list,
      @NonNull ProgressBar loading, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView emptyText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull LinearLayoutCompat footer) {
    this.root = rootView;
    this.backIcon = backIcon;
    this.actionBar = actionBar;
    this.emptyIcon = emptyIcon;
    this.list = list;
    this.loading = loading;
    this.refresh = refresh;
    this.emptyText = emptyText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

}
