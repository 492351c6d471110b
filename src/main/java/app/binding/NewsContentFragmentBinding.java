/*
 * Binds the fragment_news_content layout, a FrameLayout root with a draggable float view, a pause
 * image, a content list, a Lottie animation and a scrollbar. inflate creates the tree without a
 * parent, checks the five required views in order and throws naming the first one missing. The
 * constructor then looks up three optional views. Each required view other than the root and
 * floatView sits in two fields set from the same argument, so both names refer to one object.
 */
package app.binding;

import android.widget.LinearLayout;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.DragFloatView;
import com.zaldatix.android.brivobex.widget.scrollbar.StandaloneScrollBar;

public final class NewsContentFragmentBinding implements ViewBinding {

  /** Looked up by id layout_post in the constructor; null when the layout lacks it. */
  public View layoutPost;

  /** Looked up by id layout_hint in the constructor; null when the layout lacks it. */
  public LinearLayout layoutHint;

  /** Looked up by id action_view_image in the constructor; null when the layout lacks it. */
  public AppCompatImageView actionViewImage;
    @NonNull
    public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivPause;

  @NonNull
  public final RecyclerView listContent;

  @NonNull
  public final LottieAnimationView lottiePlay;

  @NonNull
  public final StandaloneScrollBar scrollbar;
    @NonNull
    public final DragFloatView floatView;
    @NonNull
    public final AppCompatImageView pauseButton;
    @NonNull
    public final RecyclerView contentList;
    @NonNull
    public final LottieAnimationView playAnimation;
    @NonNull
    public final StandaloneScrollBar scrollBar;

    public NewsContentFragmentBinding(@NonNull FrameLayout rootLayout, @NonNull DragFloatView floatView,
                                      @NonNull AppCompatImageView pauseButton, @NonNull RecyclerView contentList,
                                      @NonNull LottieAnimationView playAnimation, @NonNull StandaloneScrollBar scrollBar) {
        // These three lookups read the rootLayout argument rather than the field, so they do not
        // depend on the field assignments that follow them.
        this.layoutPost = rootLayout.findViewById(R.id.layout_post);
        this.layoutHint = rootLayout.findViewById(R.id.layout_hint);
        this.actionViewImage = rootLayout.findViewById(R.id.action_view_image);
        this.rootLayout = rootLayout;
        this.floatView = floatView;
        this.pauseButton = pauseButton;
        this.contentList = contentList;
        this.playAnimation = playAnimation;
        this.scrollBar = scrollBar;
        // The second set of names is assigned from the same arguments, so ivPause, listContent,
        // lottiePlay and scrollbar are the same objects as pauseButton, contentList, playAnimation
        // and scrollBar.
        this.ivPause = pauseButton;
    this.listContent = contentList;
    this.lottiePlay = playAnimation;
    this.scrollbar = scrollBar;
  }

    @NonNull
    public static NewsContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no LayoutParams are built from the root's layout_ attributes.
        // Whoever adds the root to a container supplies the params.
        View root = inflater.inflate(R.layout.fragment_news_content, null, false);
        // id holds the view currently looked up, for the error message
        int id = R.id.float_view;
        DragFloatView floatView = ViewBindings.findChildViewById(root, R.id.float_view);
        if (floatView != null) {
            id = R.id.iv_pause;
            AppCompatImageView pauseButton = ViewBindings.findChildViewById(root, R.id.iv_pause);
            if (pauseButton != null) {
                id = R.id.list_content;
                RecyclerView contentList = ViewBindings.findChildViewById(root, R.id.list_content);
                if (contentList != null) {
                    id = R.id.lottie_play;
                    LottieAnimationView playAnimation = ViewBindings.findChildViewById(root, R.id.lottie_play);
                    if (playAnimation != null) {
                        id = R.id.scrollbar;
                        StandaloneScrollBar scrollBar = ViewBindings.findChildViewById(root, R.id.scrollbar);
                        if (scrollBar != null) {
                            // The cast throws ClassCastException if the top view of the layout is
                            // not a FrameLayout.
                            return new NewsContentFragmentBinding((FrameLayout) root, floatView, pauseButton,
                                    contentList, playAnimation, scrollBar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
