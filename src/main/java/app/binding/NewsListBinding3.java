package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a list screen with the nested main menu binding. Like the other constructor-only bindings,
 * the caller supplies views already found under the root.
 */
public final class NewsListBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final GiftTaskBinding mainMenu;

    @NonNull
    public final RecyclerView newsList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The argument order differs from ForYouNewsBinding, menu before list, so positional calls
     * cannot be swapped between the two classes.
     */
    public NewsListBinding3(@NonNull ConstraintLayout rootView, @NonNull GiftTaskBinding mainMenu,
            @NonNull RecyclerView newsList, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.mainMenu = mainMenu;
        this.newsList = newsList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
