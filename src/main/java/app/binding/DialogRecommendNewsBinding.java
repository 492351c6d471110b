package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.R;

import c5.a_2;
import c5.b_2;

/**
 * Keeps just the root of the recommend-news dialog. inflate() checks that each child view is
 * present but does not keep any of them.
 */
public final class DialogRecommendNewsBinding implements a_2 {

    @NonNull
    public final ConstraintLayout rootView;

    public DialogRecommendNewsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static DialogRecommendNewsBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_recommend_news, null, false);
        // Each lookup below reuses id, so the error message always names the view that failed; the
        // checked views are then discarded.
        int id = R.NotificationViewIds.action_close;
        AppCompatImageView actionClose = b_2.a(root, id);
        if (actionClose == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.NotificationViewIds.barrier;
        Barrier barrier = b_2.a(root, id);
        if (barrier == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.NotificationViewIds.bg_image;
        ShapeableImageView bgImage = b_2.a(root, id);
        if (bgImage == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.NotificationViewIds.img_video;
        AppCompatImageView imgVideo = b_2.a(root, id);
        if (imgVideo == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.NotificationViewIds.img_video_flg;
        AppCompatImageView imgVideoFlg = b_2.a(root, id);
        if (imgVideoFlg == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.NotificationViewIds.img_voice_2;
        AppCompatImageView imgVoice2 = b_2.a(root, id);
        if (imgVoice2 == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.NotificationViewIds.news_content;
        ConstraintLayout newsContent = b_2.a(root, id);
        if (newsContent == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.NotificationViewIds.news_image;
        ShapeableImageView newsImage = b_2.a(root, id);
        if (newsImage == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.NotificationViewIds.news_image_top;
        ShapeableImageView newsImageTop = b_2.a(root, id);
        if (newsImageTop == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.NotificationViewIds.news_title;
        TextView newsTitle = b_2.a(root, id);
        if (newsTitle == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.NotificationViewIds.voice_layout;
        ConstraintLayout voiceLayout = b_2.a(root, id);
        if (voiceLayout == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The cast assumes the layout's top element is a ConstraintLayout; otherwise a
        // ClassCastException is thrown.
        return new DialogRecommendNewsBinding((ConstraintLayout) root);
    }

    @NonNull
    @Override
    public View b() {
        return rootView;
    }
}
