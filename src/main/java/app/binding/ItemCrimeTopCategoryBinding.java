/*
 * Inflates a top-category item layout and binds its line view and category text under a
 * LinearLayout root. inflate requires both ids and throws, naming the first one absent; the
 * constructor just stores its arguments.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaldatix.android.brivobex.R;

public final class ItemCrimeTopCategoryBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View lineView;
    @NonNull
    public final TextView categoryText;

    public ItemCrimeTopCategoryBinding(@NonNull LinearLayout root,
                                       @NonNull View lineView,
                                       @NonNull TextView categoryText) {
        this.rootView = root;
        this.lineView = lineView;
        this.categoryText = categoryText;
    }

    @NonNull
    public static ItemCrimeTopCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes produce no LayoutParams; the
        // container it is added to assigns them.
        View root = inflater.inflate(R.layout.item_crime_top_category, null, false);
        int id = R.id.line;
        View line = ViewBindings.findChildViewById(root, id);
        if (line == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.tv_top_category;
        TextView category = ViewBindings.findChildViewById(root, id);
        if (category == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ItemCrimeTopCategoryBinding((LinearLayout) root, line, category);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
