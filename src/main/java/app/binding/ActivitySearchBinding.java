package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_search.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final AppCompatTextView btnFollow;

  @NonNull
  public final View clyHistory;

  @NonNull
  public final AppCompatEditText etKey;

  @NonNull
  public final FrameLayout flyHotKey;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHistoryDel;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llyResult;

  @NonNull
  public final ViewPager2 pagerResult;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tblResult;

  @NonNull
  public final LinearLayout topNewsLl;

  @NonNull
  public final AppCompatTextView tvHotWord;

  public ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appBarLayout,
      @NonNull AppCompatTextView btnFollow,
      @NonNull View clyHistory,
      @NonNull AppCompatEditText etKey,
      @NonNull FrameLayout flyHotKey,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivHistoryDel,
      @NonNull AppCompatImageView ivSearch,
      @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llyResult,
      @NonNull ViewPager2 pagerResult,
      @NonNull RecyclerView rvHistory,
      @NonNull com.google.android.material.tabs.TabLayout tblResult,
      @NonNull LinearLayout topNewsLl,
      @NonNull AppCompatTextView tvHotWord) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnFollow = btnFollow;
    this.clyHistory = clyHistory;
    this.etKey = etKey;
    this.flyHotKey = flyHotKey;
    this.ivBack = ivBack;
    this.ivHistoryDel = ivHistoryDel;
    this.ivSearch = ivSearch;
    this.llBtn = llBtn;
    this.llyResult = llyResult;
    this.pagerResult = pagerResult;
    this.rvHistory = rvHistory;
    this.tblResult = tblResult;
    this.topNewsLl = topNewsLl;
    this.tvHotWord = tvHotWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      LinearLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      AppCompatTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.cly_history;
      View clyHistory = ViewBindings.findChildViewById(rootView, id);
      if (clyHistory == null) {
        break missingId;
      }

      id = R.id.et_key;
      AppCompatEditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.fly_hot_key;
      FrameLayout flyHotKey = ViewBindings.findChildViewById(rootView, id);
      if (flyHotKey == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_history_del;
      AppCompatImageView ivHistoryDel = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryDel == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.lly_result;
      LinearLayout llyResult = ViewBindings.findChildViewById(rootView, id);
      if (llyResult == null) {
        break missingId;
      }

      id = R.id.pager_result;
      ViewPager2 pagerResult = ViewBindings.findChildViewById(rootView, id);
      if (pagerResult == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tbl_result;
      com.google.android.material.tabs.TabLayout tblResult = ViewBindings.findChildViewById(rootView, id);
      if (tblResult == null) {
        break missingId;
      }

      id = R.id.top_news_ll;
      LinearLayout topNewsLl = ViewBindings.findChildViewById(rootView, id);
      if (topNewsLl == null) {
        break missingId;
      }

      id = R.id.tv_hot_word;
      AppCompatTextView tvHotWord = ViewBindings.findChildViewById(rootView, id);
      if (tvHotWord == null) {
        break missingId;
      }
      return new ActivitySearchBinding((LinearLayout) rootView, appBarLayout, btnFollow, clyHistory, etKey, flyHotKey, ivBack, ivHistoryDel, ivSearch, llBtn, llyResult, pagerResult, rvHistory, tblResult, topNewsLl, tvHotWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
