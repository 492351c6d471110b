package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zaldatix.android.brivobex.R;

/**
 * Binding of activity_listen_news: a back button and title over a refreshable list of days.
 */
public final class ActivityListenNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView actionBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView listListenNews;

    private ActivityListenNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionBack,
                                      @NonNull TextView tvTitle, @NonNull SwipeRefreshLayout refreshLayout,
                                      @NonNull RecyclerView listListenNews) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.tvTitle = tvTitle;
        this.refreshLayout = refreshLayout;
        this.listListenNews = listListenNews;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListenNewsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_listen_news, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListenNewsBinding bind(@NonNull View rootView) {
        return new ActivityListenNewsBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.action_back),
                rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.refresh_layout),
                rootView.findViewById(R.id.list_listen_news));
    }
}
