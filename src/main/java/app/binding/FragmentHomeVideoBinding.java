/*
 * Binds the home video fragment layout. Its root is a SwipeRefreshLayout holding a banner ad area,
 * a cover image, an empty-state layout with a retry button, a news container, a title and a
 * ViewPager2. inflate inflates the layout and requires eight child ids in a fixed order, throwing
 * with the name of the first absent one, then passes the views to the constructor. The root is
 * passed twice, as the root and as the refresh layout, so after inflate contentRefresh and
 * rootView are the same object. Two getters expose the cover image and the retry button under
 * their id-style names.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer;

public final class FragmentHomeVideoBinding implements ViewBinding {

  /** Looked up by id ll_empty in the constructor; null when the layout lacks it. */
  public LinearLayout llEmpty;

    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final BannerAdContainer bannerAd;
    @NonNull
    public final ConstraintLayout bannerLayout;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final MaterialButton retryButton;
    @NonNull
    public final LinearLayout newsContent;
    @NonNull
    public final SwipeRefreshLayout contentRefresh;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores each argument unchecked, except llEmpty, which is looked up again under root instead
     * of being passed in.
     */
    public FragmentHomeVideoBinding(@NonNull SwipeRefreshLayout root,
                                    @NonNull BannerAdContainer bannerAd,
                                    @NonNull ConstraintLayout bannerLayout,
                                    @NonNull ShapeableImageView coverImage,
                                    @NonNull LinearLayout emptyLayout,
                                    @NonNull MaterialButton retryButton,
                                    @NonNull LinearLayout newsContent,
                                    @NonNull SwipeRefreshLayout refreshLayout,
                                    @NonNull TextView titleView,
                                    @NonNull ViewPager2 viewPager) {
        // Uses View.findViewById, which also tests the root itself, whereas the lookups in inflate
        // search only below the root. After inflate this finds the ll_empty view already required
        // there; it is null only for a root that has no such id.
        this.llEmpty = root.findViewById(R.id.ll_empty);
        this.rootView = root;
        this.bannerAd = bannerAd;
        this.bannerLayout = bannerLayout;
        this.coverImage = coverImage;
        this.emptyLayout = emptyLayout;
        this.retryButton = retryButton;
        this.newsContent = newsContent;
        this.contentRefresh = refreshLayout;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent) {
        // Inflating against parent with attachToRoot false lets the parent build the root's
        // LayoutParams without attaching the view; parent may be null.
        View root = inflater.inflate(R.layout.fragment_home_video, parent, false);
        // Each check reuses id so the exception names the missing view. The first absent id in
        // this order stops inflate; for example, a layout without both mb_view and tv_title
        // reports mb_view only.
        int id = R.id.banner_ad;
        BannerAdContainer bannerAd = ViewBindings.findChildViewById(root, id);
        if (bannerAd == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.banner_layout;
        ConstraintLayout bannerLayout = ViewBindings.findChildViewById(root, id);
        if (bannerLayout == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.iv_cover;
        ShapeableImageView coverImage = ViewBindings.findChildViewById(root, id);
        if (coverImage == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // ll_empty is required here as emptyLayout, and the constructor also fetches it into
        // llEmpty.
        id = R.id.ll_empty;
        LinearLayout emptyLayout = ViewBindings.findChildViewById(root, id);
        if (emptyLayout == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.mb_view;
        MaterialButton retryButton = ViewBindings.findChildViewById(root, id);
        if (retryButton == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.news_content;
        LinearLayout newsContent = ViewBindings.findChildViewById(root, id);
        if (newsContent == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The root itself serves as the refresh layout. This cast, like the one in the return,
        // throws ClassCastException if the layout root is not a SwipeRefreshLayout.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) root;
        id = R.id.tv_title;
        TextView titleView = ViewBindings.findChildViewById(root, id);
        if (titleView == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.view_pager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
        if (viewPager == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new FragmentHomeVideoBinding((SwipeRefreshLayout) root, bannerAd, bannerLayout,
            coverImage, emptyLayout, retryButton, newsContent, refreshLayout, titleView,
            viewPager);
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /** The cover image, looked up by id iv_cover. */
    @NonNull
    public ShapeableImageView getIvCover() {
        return coverImage;
    }

    /** The button looked up by id mb_view. */
    @NonNull
    public MaterialButton getMbView() {
        return retryButton;
    }
}
