package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Keeps the views of a news card; the root ConstraintLayout is what b() returns, and every other
 * view is stored for direct access.
 */
public final class NewsCardBinding2 implements ViewBinding {

  /** Looked up by id share_img in the constructor; null when the layout lacks it. */
  public AppCompatImageView shareImg;

  /** Looked up by id close_img in the constructor; null when the layout lacks it. */
  public AppCompatImageView closeImg;

    @NonNull
    public final ConstraintLayout rootView;


  /** Looked up by id img_video_flg when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView imgVideoFlg;

  /** Looked up by id show_tips_popup when the binding is made by bind or inflate; null otherwise. */
  public View showTipsPopup;
    @NonNull
    public final MaterialCardView coverCard;
    @NonNull
    public final FrameLayout coverFrame;
    @NonNull
    public final MaterialCardView mediaCard;
    @NonNull
    public final AppCompatImageView playIcon;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView sourceView;
    @NonNull
    public final TextView timeView;

    /**
     * The two MaterialCardView arguments are easy to swap, since both have the same type;
     * coverCard comes before mediaCard.
     */
    public NewsCardBinding2(@NonNull ConstraintLayout root,
                            @NonNull MaterialCardView coverCard,
                            @NonNull FrameLayout coverFrame,
                            @NonNull MaterialCardView mediaCard,
                            @NonNull AppCompatImageView playIcon,
                            @NonNull ConstraintLayout contentLayout,
                            @NonNull ShapeableImageView coverImage,
                            @NonNull TextView titleView,
                            @NonNull TextView sourceView,
                            @NonNull TextView timeView) {
        this.shareImg = root.findViewById(R.id.share_img);
        this.closeImg = root.findViewById(R.id.close_img);
        this.rootView = root;
        this.coverCard = coverCard;
        this.coverFrame = coverFrame;
        this.mediaCard = mediaCard;
        this.playIcon = playIcon;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.titleView = titleView;
        this.sourceView = sourceView;
        this.timeView = timeView;
      this.imgVideoFlg = ViewBindings.findChildViewById(root, R.id.img_video_flg);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
