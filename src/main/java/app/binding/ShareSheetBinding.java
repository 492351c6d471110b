package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.widget.AvatarView;
import com.zaldatix.android.brivobex.widget.ShareItemView;

/**
 * Holds the share sheet: two card buttons, a preview (cover, avatar, title, user name) and many
 * share option views.
 */
public final class ShareSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarView authorAvatar;

  @NonNull
  public final CardView btnRepost;

  @NonNull
  public final CardView btnShare;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final ShareItemView viewDeleteMyPost;

  @NonNull
  public final ShareItemView viewEditOption;

  @NonNull
  public final ShareItemView viewFacebook;

  @NonNull
  public final ShareItemView viewInstagram;

  @NonNull
  public final ShareItemView viewInstagramStories;

  @NonNull
  public final ShareItemView viewLine;

  @NonNull
  public final ShareItemView viewMessager;

  @NonNull
  public final ShareItemView viewNegativeFeedback;

  @NonNull
  public final ShareItemView viewReport;

  @NonNull
  public final ShareItemView viewSetting;

  @NonNull
  public final ShareItemView viewShareItemCopyLinkOption;

  @NonNull
  public final ShareItemView viewShareItemGoProOption;

  @NonNull
  public final ShareItemView viewShareItemShareLinkOption;

  @NonNull
  public final ShareItemView viewShareOption;

  @NonNull
  public final ShareItemView viewTelegram;

  @NonNull
  public final ShareItemView viewWhatsapp;

  @NonNull
  public final ShareItemView viewWhatsappBusiness;

  /**
   * Buttons come first, then the option views in alphabetical order, then cover, avatar, title and
   * user name. Most arguments are ShareItemView, so a misplaced one compiles and binds the wrong
   * option silently; match each argument to its parameter name when calling.
   */
  public ShareSheetBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnRepost, @NonNull CardView btnShare,
      @NonNull ShareItemView viewDeleteMyPost,
      @NonNull ShareItemView viewEditOption, @NonNull ShareItemView viewFacebook,
      @NonNull ShareItemView viewInstagram, @NonNull ShareItemView viewInstagramStories,
      @NonNull ShareItemView viewLine, @NonNull ShareItemView viewMessager,
      @NonNull ShareItemView viewNegativeFeedback, @NonNull ShareItemView viewReport,
      @NonNull ShareItemView viewSetting, @NonNull ShareItemView viewShareItemCopyLinkOption,
      @NonNull ShareItemView viewShareItemGoProOption,
      @NonNull ShareItemView viewShareItemShareLinkOption,
      @NonNull ShareItemView viewShareOption, @NonNull ShareItemView viewTelegram,
      @NonNull ShareItemView viewWhatsapp, @NonNull ShareItemView viewWhatsappBusiness,
      @NonNull ShapeableImageView cover, @NonNull AvatarView authorAvatar,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView userName) {
    // Fields are assigned by name, so their order here does not matter as long as each parameter
    // goes to its matching field.
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.btnRepost = btnRepost;
    this.btnShare = btnShare;
    this.cover = cover;
    this.title = title;
    this.userName = userName;
    this.viewDeleteMyPost = viewDeleteMyPost;
    this.viewEditOption = viewEditOption;
    this.viewFacebook = viewFacebook;
    this.viewInstagram = viewInstagram;
    this.viewInstagramStories = viewInstagramStories;
    this.viewLine = viewLine;
    this.viewMessager = viewMessager;
    this.viewNegativeFeedback = viewNegativeFeedback;
    this.viewReport = viewReport;
    this.viewSetting = viewSetting;
    this.viewShareItemCopyLinkOption = viewShareItemCopyLinkOption;
    this.viewShareItemGoProOption = viewShareItemGoProOption;
    this.viewShareItemShareLinkOption = viewShareItemShareLinkOption;
    this.viewShareOption = viewShareOption;
    this.viewTelegram = viewTelegram;
    this.viewWhatsapp = viewWhatsapp;
    this.viewWhatsappBusiness = viewWhatsappBusiness;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
