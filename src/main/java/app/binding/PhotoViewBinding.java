package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zaldatix.android.brivobex.widget.SafePhotoView;

/**
 * Binding for a photo viewer: the photo view, a circular progress indicator and a frame container,
 * held under a frame root.
 */
public final class PhotoViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final SafePhotoView photoView;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final FrameLayout photoContainer;

    public PhotoViewBinding(@NonNull FrameLayout rootLayout, @NonNull SafePhotoView photoView,
                            @NonNull CircularProgressIndicator progressIndicator,
                            @NonNull FrameLayout photoContainer) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.progressIndicator = progressIndicator;
        this.photoContainer = photoContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
