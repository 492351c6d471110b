/*
 * Inflates layout ad_video_item and wraps its root FrameLayout, which is the only view the binding
 * holds and is exposed both as rootView and as adContainer. Nothing is looked up by id, so inflate
 * cannot fail on a missing child.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldatix.android.brivobex.R;

import java.util.Objects;

public final class AdVideoItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    public AdVideoItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdVideoItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent) {
        // The view is inflated without attaching it (false), so the caller decides when to add it;
        // a given parent only supplies layout params for the root.
        View root = inflater.inflate(R.layout.ad_video_item, parent, false);
        Objects.requireNonNull(root, "rootView");
        FrameLayout ad_container = (FrameLayout) root;
        return new AdVideoItemBinding(ad_container, ad_container);
    }
}
