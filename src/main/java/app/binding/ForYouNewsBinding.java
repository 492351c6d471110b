/*
 * Inflates the news feed fragment layout with no parent and binds its list, an included menu bound
 * through GiftTaskBinding, and a swipe-refresh container. inflate checks the ids one by one and
 * throws, naming the first absent one. The constructor also fills list and rootLayout from the
 * root it is given, so those fields are set for instances built directly too.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldatix.android.brivobex.R;

public final class ForYouNewsBinding implements ViewBinding {

  /** The root itself. */
  public ConstraintLayout rootLayout;

  /** Looked up by id list in the constructor; null when the layout lacks it. */
  public RecyclerView list;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView newsList;

    @NonNull
    public final GiftTaskBinding mainMenu;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public ForYouNewsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView newsList,
            @NonNull GiftTaskBinding mainMenu, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootView;
        // list and inflate's newsList are both found through the id list; a root with no such view
        // leaves list null.
        this.list = rootView.findViewById(R.id.list);
        this.rootView = rootView;
        this.newsList = newsList;
        this.mainMenu = mainMenu;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForYouNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout attributes have no parent to produce
        // LayoutParams from, so whoever later adds the root must supply them.
        View root = inflater.inflate(R.layout.fragment_foryou_news, null, false);
        int id;
        // Each lookup records its id so the first missing view can be reported below.
        missingId:
        {
            // empty_content is required: if it is absent, inflate throws even though the binding
            // keeps no reference to it.
            id = R.id.empty_content;
            ViewStub emptyContent = ViewBindings.findChildViewById(root, id);
            if (emptyContent == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView newsList = ViewBindings.findChildViewById(root, id);
            if (newsList == null) {
                break missingId;
            }

            id = R.id.main_menu;
            View mainMenu = ViewBindings.findChildViewById(root, id);
            if (mainMenu == null) {
                break missingId;
            }
            // The included menu is bound before swipe_refresh is checked, so this binding work is
            // already done when that later check fails.
            GiftTaskBinding binding_mainMenu = GiftTaskBinding.bind(mainMenu);

            id = R.id.swipe_refresh;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new ForYouNewsBinding((ConstraintLayout) root, newsList, binding_mainMenu, refreshLayout);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
