package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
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


  /** Looked up by id action_close when the binding is made by bind or inflate; null otherwise. */
  public View actionClose;

  /** The image inside authorAvatar. */
  public AppCompatImageView avatar;

  /** Looked up by id card_stories when the binding is made by bind or inflate; null otherwise. */
  public View cardStories;

  /** Looked up by id cover_image when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView coverImage;

  /** Looked up by id item_copy_link when the binding is made by bind or inflate; null otherwise. */
  public View itemCopyLink;

  /** Looked up by id item_email when the binding is made by bind or inflate; null otherwise. */
  public ShareItemView itemEmail;

  /** Looked up by id item_facebook when the binding is made by bind or inflate; null otherwise. */
  public ShareItemView itemFacebook;

  /** Looked up by id item_facebook_groups when the binding is made by bind or inflate; null otherwise. */
  public ShareItemView itemFacebookGroups;

  /** Looked up by id item_facebook_messenger when the binding is made by bind or inflate; null otherwise. */
  public ShareItemView itemFacebookMessenger;

  /** Looked up by id item_instagram when the binding is made by bind or inflate; null otherwise. */
  public ShareItemView itemInstagram;

  /** Looked up by id item_last_share when the binding is made by bind or inflate; null otherwise. */
  public ShareItemView itemLastShare;

  /** Looked up by id item_line when the binding is made by bind or inflate; null otherwise. */
  public ShareItemView itemLine;

  /** Looked up by id item_more when the binding is made by bind or inflate; null otherwise. */
  public View itemMore;

  /** Looked up by id item_next_door when the binding is made by bind or inflate; null otherwise. */
  public ShareItemView itemNextDoor;

  /** Looked up by id item_reddit when the binding is made by bind or inflate; null otherwise. */
  public ShareItemView itemReddit;

  /** Looked up by id item_share_image when the binding is made by bind or inflate; null otherwise. */
  public View itemShareImage;

  /** Looked up by id item_stories when the binding is made by bind or inflate; null otherwise. */
  public ShareItemView itemStories;

  /** Looked up by id item_telegram when the binding is made by bind or inflate; null otherwise. */
  public ShareItemView itemTelegram;

  /** Looked up by id item_text_message when the binding is made by bind or inflate; null otherwise. */
  public ShareItemView itemTextMessage;

  /** Looked up by id item_twitter when the binding is made by bind or inflate; null otherwise. */
  public ShareItemView itemTwitter;

  /** Looked up by id item_whatsapp when the binding is made by bind or inflate; null otherwise. */
  public ShareItemView itemWhatsapp;

  /** Looked up by id name_text when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView nameText;

  /** Looked up by id title_text when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView titleText;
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
    // ShareSheetDialog passes the sheet's own views in this order (close, stories card, the items
    // from copy link to WhatsApp, cover, source avatar, source name, title).
    this.actionClose = btnRepost;
    this.cardStories = btnShare;
    this.coverImage = cover;
    this.avatar = authorAvatar.getBinding().avatarImage;
    this.itemCopyLink = viewDeleteMyPost;
    this.itemEmail = viewEditOption;
    this.itemFacebook = viewFacebook;
    this.itemFacebookGroups = viewInstagram;
    this.itemFacebookMessenger = viewInstagramStories;
    this.itemInstagram = viewLine;
    this.itemLastShare = viewMessager;
    this.itemLine = viewNegativeFeedback;
    this.itemMore = viewReport;
    this.itemNextDoor = viewSetting;
    this.itemReddit = viewShareItemCopyLinkOption;
    this.itemShareImage = viewShareItemGoProOption;
    this.itemStories = viewShareItemShareLinkOption;
    this.itemTelegram = viewShareOption;
    this.itemTextMessage = viewTelegram;
    this.itemTwitter = viewWhatsapp;
    this.itemWhatsapp = viewWhatsappBusiness;
    this.nameText = title;
    this.titleText = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
