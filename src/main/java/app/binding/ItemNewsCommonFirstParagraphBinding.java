package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.widget.AvatarView;

/**
 * View binding for layout item_news_common_first_paragraph.
 */
public final class ItemNewsCommonFirstParagraphBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionFollow;

  @NonNull
  public final CardView cvHistoryTodayTime;

  @NonNull
  public final TextView newTime;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final AvatarView sourceIcon;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final View splitLine;

  @NonNull
  public final AppCompatTextView tvHistoryTodayTime;

  public ItemNewsCommonFirstParagraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionFollow,
      @NonNull CardView cvHistoryTodayTime,
      @NonNull TextView newTime,
      @NonNull TextView newsTitle,
      @NonNull AvatarView sourceIcon,
      @NonNull TextView sourceName,
      @NonNull View splitLine,
      @NonNull AppCompatTextView tvHistoryTodayTime) {
    this.rootView = rootView;
    this.actionFollow = actionFollow;
    this.cvHistoryTodayTime = cvHistoryTodayTime;
    this.newTime = newTime;
    this.newsTitle = newsTitle;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.splitLine = splitLine;
    this.tvHistoryTodayTime = tvHistoryTodayTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
