package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.robinhood.ticker.TickerView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_task.
 */
public final class ActivityTaskBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView cardSignIn;

  @NonNull
  public final MaterialCardView cardSingleRedeem;

  @NonNull
  public final AppCompatImageView ivDay1Coins;

  @NonNull
  public final AppCompatImageView ivDay1Confirm;

  @NonNull
  public final AppCompatImageView ivDay2Coins;

  @NonNull
  public final AppCompatImageView ivDay2Confirm;

  @NonNull
  public final AppCompatImageView ivDay3Coins;

  @NonNull
  public final AppCompatImageView ivDay3Confirm;

  @NonNull
  public final AppCompatImageView ivDay4Coins;

  @NonNull
  public final AppCompatImageView ivDay4Confirm;

  @NonNull
  public final AppCompatImageView ivDay5Coins;

  @NonNull
  public final AppCompatImageView ivDay5Confirm;

  @NonNull
  public final AppCompatImageView ivDay6Coins;

  @NonNull
  public final AppCompatImageView ivDay6Confirm;

  @NonNull
  public final AppCompatImageView ivDay7Coins;

  @NonNull
  public final AppCompatImageView ivDay7Confirm;

  @NonNull
  public final AppCompatImageView ivLight1;

  @NonNull
  public final AppCompatImageView ivLight2;

  @NonNull
  public final AppCompatImageView ivLight3;

  @NonNull
  public final AppCompatImageView ivLight4;

  @NonNull
  public final AppCompatImageView ivLight5;

  @NonNull
  public final AppCompatImageView ivLight6;

  @NonNull
  public final AppCompatImageView ivLight7;

  @NonNull
  public final LinearLayout llDailyTask;

  @NonNull
  public final ConstraintLayout llDay1;

  @NonNull
  public final ConstraintLayout llDay2;

  @NonNull
  public final ConstraintLayout llDay3;

  @NonNull
  public final ConstraintLayout llDay4;

  @NonNull
  public final ConstraintLayout llDay5;

  @NonNull
  public final ConstraintLayout llDay6;

  @NonNull
  public final ConstraintLayout llDay7;

  @NonNull
  public final LinearLayout llNewbieTask;

  @NonNull
  public final RecyclerView rvRedeem;

  @NonNull
  public final SwitchCompat swSignInRemind;

  @NonNull
  public final RecyclerView taskDaily;

  @NonNull
  public final RecyclerView taskOneTime;

  @NonNull
  public final AppCompatTextView tvDay1;

  @NonNull
  public final AppCompatTextView tvDay1Points;

  @NonNull
  public final AppCompatTextView tvDay2;

  @NonNull
  public final AppCompatTextView tvDay2Points;

  @NonNull
  public final AppCompatTextView tvDay3;

  @NonNull
  public final AppCompatTextView tvDay3Points;

  @NonNull
  public final AppCompatTextView tvDay4;

  @NonNull
  public final AppCompatTextView tvDay4Points;

  @NonNull
  public final AppCompatTextView tvDay5;

  @NonNull
  public final AppCompatTextView tvDay5Points;

  @NonNull
  public final AppCompatTextView tvDay6;

  @NonNull
  public final AppCompatTextView tvDay6Points;

  @NonNull
  public final AppCompatTextView tvDay7;

  @NonNull
  public final AppCompatTextView tvDay7Points;

  @NonNull
  public final AppCompatTextView tvPointsMoney;

  @NonNull
  public final AppCompatTextView tvPointsMoneyTip;

  @NonNull
  public final TickerView tvPointsNum;

  @NonNull
  public final AppCompatTextView tvSignInTitle;

  @NonNull
  public final AppCompatTextView tvSingleRedeemDesc;

  @NonNull
  public final AppCompatTextView tvSingleRedeemExchange;

  @NonNull
  public final AppCompatTextView tvSingleRedeemName;

  @NonNull
  public final AppCompatTextView tvSingleRedeemPoints;

  @NonNull
  public final AppCompatTextView tvSingleRedeemPrice;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialCardView cardPoints;

  @NonNull
  public final AppCompatTextView tvRecordHistory;

  public ActivityTaskBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cardSignIn,
      @NonNull MaterialCardView cardSingleRedeem,
      @NonNull AppCompatImageView ivDay1Coins,
      @NonNull AppCompatImageView ivDay1Confirm,
      @NonNull AppCompatImageView ivDay2Coins,
      @NonNull AppCompatImageView ivDay2Confirm,
      @NonNull AppCompatImageView ivDay3Coins,
      @NonNull AppCompatImageView ivDay3Confirm,
      @NonNull AppCompatImageView ivDay4Coins,
      @NonNull AppCompatImageView ivDay4Confirm,
      @NonNull AppCompatImageView ivDay5Coins,
      @NonNull AppCompatImageView ivDay5Confirm,
      @NonNull AppCompatImageView ivDay6Coins,
      @NonNull AppCompatImageView ivDay6Confirm,
      @NonNull AppCompatImageView ivDay7Coins,
      @NonNull AppCompatImageView ivDay7Confirm,
      @NonNull AppCompatImageView ivLight1,
      @NonNull AppCompatImageView ivLight2,
      @NonNull AppCompatImageView ivLight3,
      @NonNull AppCompatImageView ivLight4,
      @NonNull AppCompatImageView ivLight5,
      @NonNull AppCompatImageView ivLight6,
      @NonNull AppCompatImageView ivLight7,
      @NonNull LinearLayout llDailyTask,
      @NonNull ConstraintLayout llDay1,
      @NonNull ConstraintLayout llDay2,
      @NonNull ConstraintLayout llDay3,
      @NonNull ConstraintLayout llDay4,
      @NonNull ConstraintLayout llDay5,
      @NonNull ConstraintLayout llDay6,
      @NonNull ConstraintLayout llDay7,
      @NonNull LinearLayout llNewbieTask,
      @NonNull RecyclerView rvRedeem,
      @NonNull SwitchCompat swSignInRemind,
      @NonNull RecyclerView taskDaily,
      @NonNull RecyclerView taskOneTime,
      @NonNull AppCompatTextView tvDay1,
      @NonNull AppCompatTextView tvDay1Points,
      @NonNull AppCompatTextView tvDay2,
      @NonNull AppCompatTextView tvDay2Points,
      @NonNull AppCompatTextView tvDay3,
      @NonNull AppCompatTextView tvDay3Points,
      @NonNull AppCompatTextView tvDay4,
      @NonNull AppCompatTextView tvDay4Points,
      @NonNull AppCompatTextView tvDay5,
      @NonNull AppCompatTextView tvDay5Points,
      @NonNull AppCompatTextView tvDay6,
      @NonNull AppCompatTextView tvDay6Points,
      @NonNull AppCompatTextView tvDay7,
      @NonNull AppCompatTextView tvDay7Points,
      @NonNull AppCompatTextView tvPointsMoney,
      @NonNull AppCompatTextView tvPointsMoneyTip,
      @NonNull TickerView tvPointsNum,
      @NonNull AppCompatTextView tvSignInTitle,
      @NonNull AppCompatTextView tvSingleRedeemDesc,
      @NonNull AppCompatTextView tvSingleRedeemExchange,
      @NonNull AppCompatTextView tvSingleRedeemName,
      @NonNull AppCompatTextView tvSingleRedeemPoints,
      @NonNull AppCompatTextView tvSingleRedeemPrice,
      @NonNull NestedScrollView scrollView,
      @NonNull MaterialCardView cardPoints,
      @NonNull AppCompatTextView tvRecordHistory) {
    this.rootView = rootView;
    this.cardSignIn = cardSignIn;
    this.cardSingleRedeem = cardSingleRedeem;
    this.ivDay1Coins = ivDay1Coins;
    this.ivDay1Confirm = ivDay1Confirm;
    this.ivDay2Coins = ivDay2Coins;
    this.ivDay2Confirm = ivDay2Confirm;
    this.ivDay3Coins = ivDay3Coins;
    this.ivDay3Confirm = ivDay3Confirm;
    this.ivDay4Coins = ivDay4Coins;
    this.ivDay4Confirm = ivDay4Confirm;
    this.ivDay5Coins = ivDay5Coins;
    this.ivDay5Confirm = ivDay5Confirm;
    this.ivDay6Coins = ivDay6Coins;
    this.ivDay6Confirm = ivDay6Confirm;
    this.ivDay7Coins = ivDay7Coins;
    this.ivDay7Confirm = ivDay7Confirm;
    this.ivLight1 = ivLight1;
    this.ivLight2 = ivLight2;
    this.ivLight3 = ivLight3;
    this.ivLight4 = ivLight4;
    this.ivLight5 = ivLight5;
    this.ivLight6 = ivLight6;
    this.ivLight7 = ivLight7;
    this.llDailyTask = llDailyTask;
    this.llDay1 = llDay1;
    this.llDay2 = llDay2;
    this.llDay3 = llDay3;
    this.llDay4 = llDay4;
    this.llDay5 = llDay5;
    this.llDay6 = llDay6;
    this.llDay7 = llDay7;
    this.llNewbieTask = llNewbieTask;
    this.rvRedeem = rvRedeem;
    this.swSignInRemind = swSignInRemind;
    this.taskDaily = taskDaily;
    this.taskOneTime = taskOneTime;
    this.tvDay1 = tvDay1;
    this.tvDay1Points = tvDay1Points;
    this.tvDay2 = tvDay2;
    this.tvDay2Points = tvDay2Points;
    this.tvDay3 = tvDay3;
    this.tvDay3Points = tvDay3Points;
    this.tvDay4 = tvDay4;
    this.tvDay4Points = tvDay4Points;
    this.tvDay5 = tvDay5;
    this.tvDay5Points = tvDay5Points;
    this.tvDay6 = tvDay6;
    this.tvDay6Points = tvDay6Points;
    this.tvDay7 = tvDay7;
    this.tvDay7Points = tvDay7Points;
    this.tvPointsMoney = tvPointsMoney;
    this.tvPointsMoneyTip = tvPointsMoneyTip;
    this.tvPointsNum = tvPointsNum;
    this.tvSignInTitle = tvSignInTitle;
    this.tvSingleRedeemDesc = tvSingleRedeemDesc;
    this.tvSingleRedeemExchange = tvSingleRedeemExchange;
    this.tvSingleRedeemName = tvSingleRedeemName;
    this.tvSingleRedeemPoints = tvSingleRedeemPoints;
    this.tvSingleRedeemPrice = tvSingleRedeemPrice;
    this.scrollView = scrollView;
    this.cardPoints = cardPoints;
    this.tvRecordHistory = tvRecordHistory;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_sign_in;
      MaterialCardView cardSignIn = ViewBindings.findChildViewById(rootView, id);
      if (cardSignIn == null) {
        break missingId;
      }

      id = R.id.card_single_redeem;
      MaterialCardView cardSingleRedeem = ViewBindings.findChildViewById(rootView, id);
      if (cardSingleRedeem == null) {
        break missingId;
      }

      id = R.id.iv_day1_coins;
      AppCompatImageView ivDay1Coins = ViewBindings.findChildViewById(rootView, id);
      if (ivDay1Coins == null) {
        break missingId;
      }

      id = R.id.iv_day1_confirm;
      AppCompatImageView ivDay1Confirm = ViewBindings.findChildViewById(rootView, id);
      if (ivDay1Confirm == null) {
        break missingId;
      }

      id = R.id.iv_day2_coins;
      AppCompatImageView ivDay2Coins = ViewBindings.findChildViewById(rootView, id);
      if (ivDay2Coins == null) {
        break missingId;
      }

      id = R.id.iv_day2_confirm;
      AppCompatImageView ivDay2Confirm = ViewBindings.findChildViewById(rootView, id);
      if (ivDay2Confirm == null) {
        break missingId;
      }

      id = R.id.iv_day3_coins;
      AppCompatImageView ivDay3Coins = ViewBindings.findChildViewById(rootView, id);
      if (ivDay3Coins == null) {
        break missingId;
      }

      id = R.id.iv_day3_confirm;
      AppCompatImageView ivDay3Confirm = ViewBindings.findChildViewById(rootView, id);
      if (ivDay3Confirm == null) {
        break missingId;
      }

      id = R.id.iv_day4_coins;
      AppCompatImageView ivDay4Coins = ViewBindings.findChildViewById(rootView, id);
      if (ivDay4Coins == null) {
        break missingId;
      }

      id = R.id.iv_day4_confirm;
      AppCompatImageView ivDay4Confirm = ViewBindings.findChildViewById(rootView, id);
      if (ivDay4Confirm == null) {
        break missingId;
      }

      id = R.id.iv_day5_coins;
      AppCompatImageView ivDay5Coins = ViewBindings.findChildViewById(rootView, id);
      if (ivDay5Coins == null) {
        break missingId;
      }

      id = R.id.iv_day5_confirm;
      AppCompatImageView ivDay5Confirm = ViewBindings.findChildViewById(rootView, id);
      if (ivDay5Confirm == null) {
        break missingId;
      }

      id = R.id.iv_day6_coins;
      AppCompatImageView ivDay6Coins = ViewBindings.findChildViewById(rootView, id);
      if (ivDay6Coins == null) {
        break missingId;
      }

      id = R.id.iv_day6_confirm;
      AppCompatImageView ivDay6Confirm = ViewBindings.findChildViewById(rootView, id);
      if (ivDay6Confirm == null) {
        break missingId;
      }

      id = R.id.iv_day7_coins;
      AppCompatImageView ivDay7Coins = ViewBindings.findChildViewById(rootView, id);
      if (ivDay7Coins == null) {
        break missingId;
      }

      id = R.id.iv_day7_confirm;
      AppCompatImageView ivDay7Confirm = ViewBindings.findChildViewById(rootView, id);
      if (ivDay7Confirm == null) {
        break missingId;
      }

      id = R.id.iv_light1;
      AppCompatImageView ivLight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLight1 == null) {
        break missingId;
      }

      id = R.id.iv_light2;
      AppCompatImageView ivLight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLight2 == null) {
        break missingId;
      }

      id = R.id.iv_light3;
      AppCompatImageView ivLight3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLight3 == null) {
        break missingId;
      }

      id = R.id.iv_light4;
      AppCompatImageView ivLight4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLight4 == null) {
        break missingId;
      }

      id = R.id.iv_light5;
      AppCompatImageView ivLight5 = ViewBindings.findChildViewById(rootView, id);
      if (ivLight5 == null) {
        break missingId;
      }

      id = R.id.iv_light6;
      AppCompatImageView ivLight6 = ViewBindings.findChildViewById(rootView, id);
      if (ivLight6 == null) {
        break missingId;
      }

      id = R.id.iv_light7;
      AppCompatImageView ivLight7 = ViewBindings.findChildViewById(rootView, id);
      if (ivLight7 == null) {
        break missingId;
      }

      id = R.id.ll_daily_task;
      LinearLayout llDailyTask = ViewBindings.findChildViewById(rootView, id);
      if (llDailyTask == null) {
        break missingId;
      }

      id = R.id.ll_day1;
      ConstraintLayout llDay1 = ViewBindings.findChildViewById(rootView, id);
      if (llDay1 == null) {
        break missingId;
      }

      id = R.id.ll_day2;
      ConstraintLayout llDay2 = ViewBindings.findChildViewById(rootView, id);
      if (llDay2 == null) {
        break missingId;
      }

      id = R.id.ll_day3;
      ConstraintLayout llDay3 = ViewBindings.findChildViewById(rootView, id);
      if (llDay3 == null) {
        break missingId;
      }

      id = R.id.ll_day4;
      ConstraintLayout llDay4 = ViewBindings.findChildViewById(rootView, id);
      if (llDay4 == null) {
        break missingId;
      }

      id = R.id.ll_day5;
      ConstraintLayout llDay5 = ViewBindings.findChildViewById(rootView, id);
      if (llDay5 == null) {
        break missingId;
      }

      id = R.id.ll_day6;
      ConstraintLayout llDay6 = ViewBindings.findChildViewById(rootView, id);
      if (llDay6 == null) {
        break missingId;
      }

      id = R.id.ll_day7;
      ConstraintLayout llDay7 = ViewBindings.findChildViewById(rootView, id);
      if (llDay7 == null) {
        break missingId;
      }

      id = R.id.ll_newbie_task;
      LinearLayout llNewbieTask = ViewBindings.findChildViewById(rootView, id);
      if (llNewbieTask == null) {
        break missingId;
      }

      id = R.id.rv_redeem;
      RecyclerView rvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (rvRedeem == null) {
        break missingId;
      }

      id = R.id.sw_sign_in_remind;
      SwitchCompat swSignInRemind = ViewBindings.findChildViewById(rootView, id);
      if (swSignInRemind == null) {
        break missingId;
      }

      id = R.id.task_daily;
      RecyclerView taskDaily = ViewBindings.findChildViewById(rootView, id);
      if (taskDaily == null) {
        break missingId;
      }

      id = R.id.task_one_time;
      RecyclerView taskOneTime = ViewBindings.findChildViewById(rootView, id);
      if (taskOneTime == null) {
        break missingId;
      }

      id = R.id.tv_day1;
      AppCompatTextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day1_points;
      AppCompatTextView tvDay1Points = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1Points == null) {
        break missingId;
      }

      id = R.id.tv_day2;
      AppCompatTextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_day2_points;
      AppCompatTextView tvDay2Points = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2Points == null) {
        break missingId;
      }

      id = R.id.tv_day3;
      AppCompatTextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tv_day3_points;
      AppCompatTextView tvDay3Points = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3Points == null) {
        break missingId;
      }

      id = R.id.tv_day4;
      AppCompatTextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tv_day4_points;
      AppCompatTextView tvDay4Points = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4Points == null) {
        break missingId;
      }

      id = R.id.tv_day5;
      AppCompatTextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tv_day5_points;
      AppCompatTextView tvDay5Points = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5Points == null) {
        break missingId;
      }

      id = R.id.tv_day6;
      AppCompatTextView tvDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.tv_day6_points;
      AppCompatTextView tvDay6Points = ViewBindings.findChildViewById(rootView, id);
      if (tvDay6Points == null) {
        break missingId;
      }

      id = R.id.tv_day7;
      AppCompatTextView tvDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7 == null) {
        break missingId;
      }

      id = R.id.tv_day7_points;
      AppCompatTextView tvDay7Points = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7Points == null) {
        break missingId;
      }

      id = R.id.tv_points_money;
      AppCompatTextView tvPointsMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsMoney == null) {
        break missingId;
      }

      id = R.id.tv_points_money_tip;
      AppCompatTextView tvPointsMoneyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsMoneyTip == null) {
        break missingId;
      }

      id = R.id.tv_points_num;
      TickerView tvPointsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsNum == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_title;
      AppCompatTextView tvSignInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInTitle == null) {
        break missingId;
      }

      id = R.id.tv_single_redeem_desc;
      AppCompatTextView tvSingleRedeemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleRedeemDesc == null) {
        break missingId;
      }

      id = R.id.tv_single_redeem_exchange;
      AppCompatTextView tvSingleRedeemExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleRedeemExchange == null) {
        break missingId;
      }

      id = R.id.tv_single_redeem_name;
      AppCompatTextView tvSingleRedeemName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleRedeemName == null) {
        break missingId;
      }

      id = R.id.tv_single_redeem_points;
      AppCompatTextView tvSingleRedeemPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleRedeemPoints == null) {
        break missingId;
      }

      id = R.id.tv_single_redeem_price;
      AppCompatTextView tvSingleRedeemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleRedeemPrice == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.card_points;
      MaterialCardView cardPoints = ViewBindings.findChildViewById(rootView, id);
      if (cardPoints == null) {
        break missingId;
      }

      id = R.id.tv_record_history;
      AppCompatTextView tvRecordHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordHistory == null) {
        break missingId;
      }

      return new ActivityTaskBinding((NestedScrollView) rootView, cardSignIn, cardSingleRedeem, ivDay1Coins, ivDay1Confirm, ivDay2Coins, ivDay2Confirm, ivDay3Coins, ivDay3Confirm, ivDay4Coins, ivDay4Confirm, ivDay5Coins, ivDay5Confirm, ivDay6Coins, ivDay6Confirm, ivDay7Coins, ivDay7Confirm, ivLight1, ivLight2, ivLight3, ivLight4, ivLight5, ivLight6, ivLight7, llDailyTask, llDay1, llDay2, llDay3, llDay4, llDay5, llDay6, llDay7, llNewbieTask, rvRedeem, swSignInRemind, taskDaily, taskOneTime, tvDay1, tvDay1Points, tvDay2, tvDay2Points, tvDay3, tvDay3Points, tvDay4, tvDay4Points, tvDay5, tvDay5Points, tvDay6, tvDay6Points, tvDay7, tvDay7Points, tvPointsMoney, tvPointsMoneyTip, tvPointsNum, tvSignInTitle, tvSingleRedeemDesc, tvSingleRedeemExchange, tvSingleRedeemName, tvSingleRedeemPoints, tvSingleRedeemPrice, scrollView, cardPoints, tvRecordHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
