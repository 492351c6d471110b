package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zaldatix.android.brivobex.R;

/**
 * Binding of fragment_local_news: the local feed's refreshable list in a frame that also takes the
 * no-network and location views.
 */
public final class FragmentLocalNewsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView list;

    private FragmentLocalNewsBinding(@NonNull FrameLayout rootLayout,
                                     @NonNull SwipeRefreshLayout refreshLayout,
                                     @NonNull RecyclerView list) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.list = list;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentLocalNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocalNewsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_local_news, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocalNewsBinding bind(@NonNull View rootView) {
        return new FragmentLocalNewsBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.refresh_layout),
                rootView.findViewById(R.id.list));
    }
}
