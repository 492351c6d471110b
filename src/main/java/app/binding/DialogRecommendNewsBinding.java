/*
 * Inflates a recommended-news dialog layout and checks that eleven required child views are
 * present before returning a binding. Each lookup throws at once if its id is absent, so a layout
 * change that drops or renames one of these views fails at inflation rather than later. The
 * binding keeps only the root, and the lookups serve as presence checks.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.R;

public final class DialogRecommendNewsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores the root only; building the binding this way runs none of the checks that inflate
     * performs.
     */
    public DialogRecommendNewsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static DialogRecommendNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root,
        // detached. With no parent, the root's layout_ attributes produce no LayoutParams, so the
        // container it is later added to supplies them.
        View root = inflater.inflate(R.layout.dialog_recommend_news, null, false);
        // The same id variable is reused for every check so the message names the view that
        // failed. Checks run in this order and stop at the first missing view; for example, a
        // layout lacking both barrier and news_title reports only barrier.
        int id = R.id.action_close;
        AppCompatImageView actionClose = ViewBindings.findChildViewById(root, id);
        if (actionClose == null) {
            // getResourceName gives the full package:type/entry name that the NullPointerException
            // message carries.
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.barrier;
        Barrier barrier = ViewBindings.findChildViewById(root, id);
        if (barrier == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.bg_image;
        ShapeableImageView bgImage = ViewBindings.findChildViewById(root, id);
        if (bgImage == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.img_video;
        AppCompatImageView imgVideo = ViewBindings.findChildViewById(root, id);
        if (imgVideo == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.img_video_flg;
        AppCompatImageView imgVideoFlg = ViewBindings.findChildViewById(root, id);
        if (imgVideoFlg == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.img_voice_2;
        AppCompatImageView imgVoice2 = ViewBindings.findChildViewById(root, id);
        if (imgVoice2 == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.news_content;
        ConstraintLayout newsContent = ViewBindings.findChildViewById(root, id);
        if (newsContent == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.news_image;
        ShapeableImageView newsImage = ViewBindings.findChildViewById(root, id);
        if (newsImage == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.news_image_top;
        ShapeableImageView newsImageTop = ViewBindings.findChildViewById(root, id);
        if (newsImageTop == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.news_title;
        TextView newsTitle = ViewBindings.findChildViewById(root, id);
        if (newsTitle == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.voice_layout;
        ConstraintLayout voiceLayout = ViewBindings.findChildViewById(root, id);
        if (voiceLayout == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
        // is thrown after all eleven checks have passed.
        return new DialogRecommendNewsBinding((ConstraintLayout) root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
