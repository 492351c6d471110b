package app.binding;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.appcompat.widget.AppCompatImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout layout_video_play_view.
 */
public final class VideoPlayView implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final ProgressBar playProcess;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView timeView;

  @NonNull
  public final AppCompatTextView timeText;

  public VideoPlayView(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnPlay,
      @NonNull ProgressBar playProcess,
      @NonNull ProgressBar progressBar,
      @NonNull LottieAnimationView lottie,
      @NonNull AppCompatImageView playButton,
      @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatTextView timeView,
      @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.playProcess = playProcess;
    this.progressBar = progressBar;
    this.lottie = lottie;
    this.playButton = playButton;
    this.seekBar = seekBar;
    this.timeView = timeView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayView inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.layout_video_play_view, null, false);
    return bind(root);
  }

  @NonNull
  public static VideoPlayView bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_play;
      AppCompatTextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.play_process;
      ProgressBar playProcess = ViewBindings.findChildViewById(rootView, id);
      if (playProcess == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }
      id = R.id.play_button;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.time_view;
      AppCompatTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.time_text;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new VideoPlayView((LinearLayout) rootView, btnPlay, playProcess, progressBar, lottie, playButton, seekBar, timeView, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
