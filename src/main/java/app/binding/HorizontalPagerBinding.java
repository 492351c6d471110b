package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zaldatix.android.brivobex.widget.HRecyclerView;
import com.zaldatix.android.brivobex.widget.HorizontalView;

/**
 * The root is the custom HorizontalView, which holds both a ViewPager2 and an HRecyclerView; both
 * must be supplied.
 */
public final class HorizontalPagerBinding implements ViewBinding {
    @NonNull
    public final HorizontalView rootView;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final HRecyclerView recyclerView;

    public HorizontalPagerBinding(@NonNull HorizontalView rootView, @NonNull ViewPager2 pager,
                                  @NonNull HRecyclerView recyclerView) {
        this.rootView = rootView;
        this.pager = pager;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
