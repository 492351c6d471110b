package app.binding;

import com.zaldatix.android.brivobex.R;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout ll_header.
 */
public final class LlHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final LinearLayout llyFollow;

  @NonNull
  public final AppCompatTextView tvFollow;

  /** Looked up by id iv_media_icon; null when the layout lacks it. */
  public com.zaldatix.android.brivobex.widget.AvatarView ivMediaIcon;

  /** Looked up by id tv_media_name; null when the layout lacks it. */
  public AppCompatTextView tvMediaName;

  /** Looked up by id tv_home_url; null when the layout lacks it. */
  public AppCompatTextView tvHomeUrl;

  /** Looked up by id lly_body; null when the layout lacks it. */
  public LinearLayout llyBody;

  /** Looked up by id tv_about_us; null when the layout lacks it. */
  public AppCompatTextView tvAboutUs;

  /** Looked up by id tv_about_us_title; null when the layout lacks it. */
  public AppCompatTextView tvAboutUsTitle;

  /** Looked up by id tv_contact; null when the layout lacks it. */
  public AppCompatTextView tvContact;

  /** Looked up by id tv_contact_title; null when the layout lacks it. */
  public AppCompatTextView tvContactTitle;

  /** Looked up by id view_body_line; null when the layout lacks it. */
  public View viewBodyLine;

  public LlHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFollow,
      @NonNull LinearLayout llyFollow,
      @NonNull AppCompatTextView tvFollow) {
    this.rootView = rootView;
    this.ivFollow = ivFollow;
    this.llyFollow = llyFollow;
    this.tvFollow = tvFollow;
    this.ivMediaIcon = ViewBindings.findChildViewById(rootView, R.id.iv_media_icon);
    this.tvMediaName = ViewBindings.findChildViewById(rootView, R.id.tv_media_name);
    this.tvHomeUrl = ViewBindings.findChildViewById(rootView, R.id.tv_home_url);
    this.llyBody = ViewBindings.findChildViewById(rootView, R.id.lly_body);
    this.tvAboutUs = ViewBindings.findChildViewById(rootView, R.id.tv_about_us);
    this.tvAboutUsTitle = ViewBindings.findChildViewById(rootView, R.id.tv_about_us_title);
    this.tvContact = ViewBindings.findChildViewById(rootView, R.id.tv_contact);
    this.tvContactTitle = ViewBindings.findChildViewById(rootView, R.id.tv_contact_title);
    this.viewBodyLine = ViewBindings.findChildViewById(rootView, R.id.view_body_line);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlHeaderBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id = R.id.iv_follow;
    AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
    if (ivFollow != null) {
      id = R.id.lly_follow;
      LinearLayout llyFollow = ViewBindings.findChildViewById(rootView, id);
      if (llyFollow != null) {
        id = R.id.tv_follow;
        AppCompatTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
        if (tvFollow != null) {
          return new LlHeaderBinding((LinearLayout) rootView, ivFollow, llyFollow, tvFollow);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LlHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.ll_header, null, false));
  }
}
