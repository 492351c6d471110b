package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldatix.android.brivobex.R;

/**
 * Binding of item_listen_news: one day with its morning ("breaking") and evening ("headline")
 * editions, each with a title, a play button and a loading spinner.
 */
public final class ItemListenNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final LinearLayout llBreaking;
    @NonNull
    public final TextView tvBreakingTitle;
    @NonNull
    public final ImageView ivPlayBreaking;
    @NonNull
    public final ProgressBar loadingBreaking;
    @NonNull
    public final LinearLayout llHeadline;
    @NonNull
    public final TextView tvHeadlineTitle;
    @NonNull
    public final ImageView ivPlayHeadline;
    @NonNull
    public final ProgressBar loadingHeadline;

    private ItemListenNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
                                  @NonNull LinearLayout llBreaking, @NonNull TextView tvBreakingTitle,
                                  @NonNull ImageView ivPlayBreaking, @NonNull ProgressBar loadingBreaking,
                                  @NonNull LinearLayout llHeadline, @NonNull TextView tvHeadlineTitle,
                                  @NonNull ImageView ivPlayHeadline, @NonNull ProgressBar loadingHeadline) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.llBreaking = llBreaking;
        this.tvBreakingTitle = tvBreakingTitle;
        this.ivPlayBreaking = ivPlayBreaking;
        this.loadingBreaking = loadingBreaking;
        this.llHeadline = llHeadline;
        this.tvHeadlineTitle = tvHeadlineTitle;
        this.ivPlayHeadline = ivPlayHeadline;
        this.loadingHeadline = loadingHeadline;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListenNewsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_listen_news, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListenNewsBinding bind(@NonNull View rootView) {
        return new ItemListenNewsBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tv_date),
                rootView.findViewById(R.id.ll_breaking),
                rootView.findViewById(R.id.tv_breaking_title),
                rootView.findViewById(R.id.iv_play_breaking),
                rootView.findViewById(R.id.loading_breaking),
                rootView.findViewById(R.id.ll_headline),
                rootView.findViewById(R.id.tv_headline_title),
                rootView.findViewById(R.id.iv_play_headline),
                rootView.findViewById(R.id.loading_headline));
    }
}
