/*
 * Binds the head-to-head candidate item: inflate loads item_election_candidate_h2h, checks twenty
 * child ids in a fixed order and builds the binding from the root and sixteen of the found views,
 * throwing as soon as one is missing. Four checked views, the two boarder image views and the two
 * need text views, must exist but aren't stored. Each follow button, the more button and both
 * candidate layouts are reachable under two field names, because the constructor copies those five
 * arguments into a second set of fields. The three-argument inflate adds the root to the parent
 * when asked.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.R;

// 功能：选举候选人对比布局绑定
public final class ElectionCandidateBinding implements ViewBinding {

    /** 根布局（LinearLayout） */
    @NonNull
    public final LinearLayout root;


  /**
   * Second name for democratFollowButton, assigned from the same constructor argument.
   */
  @NonNull
  public final MaterialButton btnDemocratFollow;

  /**
   * Second name for moreButton, assigned from the same constructor argument.
   */
  @NonNull
  public final MaterialButton btnMore;

  /**
   * Second name for republicFollowButton, assigned from the same constructor argument.
   */
  @NonNull
  public final MaterialButton btnRepublicFollow;

  /**
   * Second name for democratLayout, assigned from the same constructor argument.
   */
  @NonNull
  public final ConstraintLayout clDemocrat;

  /**
   * Second name for republicLayout, assigned from the same constructor argument.
   */
  @NonNull
  public final ConstraintLayout clRepublic;
    /** 民主党头像 */
    @NonNull
    public final ShapeableImageView democratAvatar;

    /** 共和党头像 */
    @NonNull
    public final ShapeableImageView republicAvatar;

    /** 按钮 */
    @NonNull
    public final MaterialButton democratFollowButton;
    /**
     * Found by id btn_more during inflate.
     */
    @NonNull
    public final MaterialButton moreButton;
    /**
     * Found by id btn_republic_follow during inflate.
     */
    @NonNull
    public final MaterialButton republicFollowButton;

    /** 候选人布局 */
    @NonNull
    public final ConstraintLayout democratLayout;
    /**
     * Found by id cl_republic during inflate.
     */
    @NonNull
    public final ConstraintLayout republicLayout;

    /** 进度条 */
    @NonNull
    public final ProgressBar democratProgress;
    /**
     * Found by id pb_republic during inflate.
     */
    @NonNull
    public final ProgressBar republicProgress;

    /** 文本控件 */
    @NonNull
    public final AppCompatTextView democratNameText;
    /**
     * Found by id tv_democrat_public_votes during inflate.
     */
    @NonNull
    public final AppCompatTextView democratPublicVotesText;
    /**
     * Found by id tv_democrat_votes during inflate.
     */
    @NonNull
    public final AppCompatTextView democratVotesText;
    /**
     * Found by id tv_republic_name during inflate.
     */
    @NonNull
    public final AppCompatTextView republicNameText;
    /**
     * Found by id tv_republic_public_votes during inflate.
     */
    @NonNull
    public final AppCompatTextView republicPublicVotesText;
    /**
     * Found by id tv_republic_votes during inflate.
     */
    @NonNull
    public final AppCompatTextView republicVotesText;
    /**
     * Found by id tv_title during inflate.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Takes the root and sixteen views in the order inflate passes them; several parameters share
     * a type, so swapping two of them still compiles but binds the wrong view.
     */
    public ElectionCandidateBinding(
            @NonNull LinearLayout root,
            @NonNull ShapeableImageView democratAvatar,
            @NonNull ShapeableImageView republicAvatar,
            @NonNull MaterialButton democratFollowButton,
            @NonNull MaterialButton moreButton,
            @NonNull MaterialButton republicFollowButton,
            @NonNull ConstraintLayout democratLayout,
            @NonNull ConstraintLayout republicLayout,
            @NonNull ProgressBar democratProgress,
            @NonNull ProgressBar republicProgress,
            @NonNull AppCompatTextView democratNameText,
            @NonNull AppCompatTextView democratPublicVotesText,
            @NonNull AppCompatTextView democratVotesText,
            @NonNull AppCompatTextView republicNameText,
            @NonNull AppCompatTextView republicPublicVotesText,
            @NonNull AppCompatTextView republicVotesText,
            @NonNull AppCompatTextView titleText
    ) {
        this.root = root;
        this.democratAvatar = democratAvatar;
        this.republicAvatar = republicAvatar;
        this.democratFollowButton = democratFollowButton;
        this.moreButton = moreButton;
        this.republicFollowButton = republicFollowButton;
        this.democratLayout = democratLayout;
        this.republicLayout = republicLayout;
        this.democratProgress = democratProgress;
        this.republicProgress = republicProgress;
        this.democratNameText = democratNameText;
        this.democratPublicVotesText = democratPublicVotesText;
        this.democratVotesText = democratVotesText;
        this.republicNameText = republicNameText;
        this.republicPublicVotesText = republicPublicVotesText;
        this.republicVotesText = republicVotesText;
        this.titleText = titleText;
        // These five assignments fill the short-named fields with the same objects, so code using
        // either name reaches the same views.
        this.btnDemocratFollow = democratFollowButton;
    this.btnMore = moreButton;
    this.btnRepublicFollow = republicFollowButton;
    this.clDemocrat = democratLayout;
    this.clRepublic = republicLayout;
  }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates unattached, so a non-null parent only supplies layout parameters. Each lookup runs
     * only if the one before it succeeded, and id is updated before every lookup, so on failure it
     * holds the first missing id: a layout without btn_more stops there and the exception names
     * btn_more.
     */
    @NonNull
    public static ElectionCandidateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_election_candidate_h2h, parent, false);

        int id = R.id.avatar_democrat; // democratAvatar
        ShapeableImageView democratAvatar = ViewBindings.findChildViewById(root, id);
        // A null here skips every later lookup and falls through to the throw below.
        if (democratAvatar != null) {
            id = R.id.avatar_republic; // republicAvatar
            ShapeableImageView republicAvatar = ViewBindings.findChildViewById(root, id);
            if (republicAvatar != null) {
                // boarder_democrat must be present for inflate to succeed but isn't passed to the
                // constructor; the same holds for boarder_republic, tv_democrat_need and
                // tv_republic_need.
                id = R.id.boarder_democrat; // boarder_democrat
                ShapeableImageView boarderDemocrat = ViewBindings.findChildViewById(root, id);
                if (boarderDemocrat != null) {
                    id = R.id.boarder_republic; // boarder_republic
                    ShapeableImageView boarderRepublic = ViewBindings.findChildViewById(root, id);
                    if (boarderRepublic != null) {
                        id = R.id.btn_democrat_follow; // btn_democrat_follow
                        MaterialButton btnDemocratFollow = ViewBindings.findChildViewById(root, id);
                        if (btnDemocratFollow != null) {
                            id = R.id.btn_more; // btn_more
                            MaterialButton btnMore = ViewBindings.findChildViewById(root, id);
                            if (btnMore != null) {
                                id = R.id.btn_republic_follow; // btn_republic_follow
                                MaterialButton btnRepublicFollow = ViewBindings.findChildViewById(root, id);
                                if (btnRepublicFollow != null) {
                                    id = R.id.cl_democrat; // cl_democrat
                                    ConstraintLayout clDemocrat = ViewBindings.findChildViewById(root, id);
                                    if (clDemocrat != null) {
                                        id = R.id.cl_republic; // cl_republic
                                        ConstraintLayout clRepublic = ViewBindings.findChildViewById(root, id);
                                        if (clRepublic != null) {
                                            id = R.id.pb_democrat; // pb_democrat
                                            ProgressBar pbDemocrat = ViewBindings.findChildViewById(root, id);
                                            if (pbDemocrat != null) {
                                                id = R.id.pb_republic; // pb_republic
                                                ProgressBar pbRepublic = ViewBindings.findChildViewById(root, id);
                                                if (pbRepublic != null) {
                                                    id = R.id.tv_democrat_name; // tv_democrat_name
                                                    AppCompatTextView tvDemocratName = ViewBindings.findChildViewById(root, id);
                                                    if (tvDemocratName != null) {
                                                        // Checked for presence only; the found view is
                                                        // dropped once the chain moves on.
                                                        id = R.id.tv_democrat_need; // tv_democrat_need
                                                        AppCompatTextView tvDemocratNeed = ViewBindings.findChildViewById(root, id);
                                                        if (tvDemocratNeed != null) {
                                                            id = R.id.tv_democrat_public_votes; // tv_democrat_public_votes
                                                            AppCompatTextView tvDemocratPublicVotes = ViewBindings.findChildViewById(root, id);
                                                            if (tvDemocratPublicVotes != null) {
                                                                id = R.id.tv_democrat_votes; // tv_democrat_votes
                                                                AppCompatTextView tvDemocratVotes = ViewBindings.findChildViewById(root, id);
                                                                if (tvDemocratVotes != null) {
                                                                    id = R.id.tv_republic_name; // tv_republic_name
                                                                    AppCompatTextView tvRepublicName = ViewBindings.findChildViewById(root, id);
                                                                    if (tvRepublicName != null) {
                                                                        id = R.id.tv_republic_need; // tv_republic_need
                                                                        AppCompatTextView tvRepublicNeed = ViewBindings.findChildViewById(root, id);
                                                                        if (tvRepublicNeed != null) {
                                                                            id = R.id.tv_republic_public_votes; // tv_republic_public_votes
                                                                            AppCompatTextView tvRepublicPublicVotes = ViewBindings.findChildViewById(root, id);
                                                                            if (tvRepublicPublicVotes != null) {
                                                                                id = R.id.tv_republic_votes; // tv_republic_votes
                                                                                AppCompatTextView tvRepublicVotes = ViewBindings.findChildViewById(root, id);
                                                                                if (tvRepublicVotes != null) {
                                                                                    id = R.id.tv_title; // tv_title
                                                                                    AppCompatTextView tvTitle = ViewBindings.findChildViewById(root, id);
                                                                                    if (tvTitle != null) {
                                                                                        // Arguments follow the constructor order: avatars,
                                                                                        // the three buttons, the two layouts, the two
                                                                                        // progress bars, democrat name, public votes and
                                                                                        // votes, the same three for the republican side,
                                                                                        // then the title.
                                                                                        return new ElectionCandidateBinding(
                                                                                                (LinearLayout) root,
                                                                                                democratAvatar,
                                                                                                republicAvatar,
                                                                                                btnDemocratFollow,
                                                                                                btnMore,
                                                                                                btnRepublicFollow,
                                                                                                clDemocrat,
                                                                                                clRepublic,
                                                                                                pbDemocrat,
                                                                                                pbRepublic,
                                                                                                tvDemocratName,
                                                                                                tvDemocratPublicVotes,
                                                                                                tvDemocratVotes,
                                                                                                tvRepublicName,
                                                                                                tvRepublicPublicVotes,
                                                                                                tvRepublicVotes,
                                                                                                tvTitle
                                                                                        );
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id still holds the lookup that returned null, so getResourceName names exactly that
        // view; a layout lacking pb_republic yields a message ending in the full resource name of
        // pb_republic.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

  /**
   * With attachToParent true, parent must be non-null, since the root is added to it with addView
   * after every view check has passed.
   */
  @NonNull
  public static ElectionCandidateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    ElectionCandidateBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
