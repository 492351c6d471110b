/*
 * Gathers the views of one large page whose root is a FrameLayout: cards, plain and shaped image
 * views, constraint and linear layouts, three lists, a scroll container, a switch, a ticker and
 * many text views. Every required view arrives through the single constructor, so whoever builds
 * the binding must have found them first. Only two linear layouts are looked up here, at the end
 * of the constructor. getRoot returns the FrameLayout to place on screen, and the public fields
 * give direct access to each child for setting text, images and list adapters.
 */
package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.robinhood.ticker.TickerView;

/**
 * There is no bind or inflate method, so calling the constructor is the only way an instance is
 * made.
 */
public final class DetailPageBinding implements ViewBinding {
  /**
   * The page's outermost view; it is also the parent searched for the two optional linear layouts
   * at the end of the constructor.
   */
  @NonNull
  public final FrameLayout rootView;


  /** Looked up by id ll_daily_task when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout llDailyTask;

  /** Looked up by id ll_newbie_task when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout llNewbieTask;
  /**
   * The cards, like every other final field here, are assigned once in the constructor and never
   * replaced, so a reference to one stays valid for the binding's life.
   */
  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final CardView cardThree;

  /**
   * imageOne to imageThirteen are plain AppCompatImageView fields, but contentLayout sits between
   * imageTwelve and imageThirteen in both field and parameter order, and a caller passing views
   * must follow that order.
   */
  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageFour;

  @NonNull
  public final AppCompatImageView imageFive;

  @NonNull
  public final AppCompatImageView imageSix;

  @NonNull
  public final AppCompatImageView imageSeven;

  @NonNull
  public final AppCompatImageView imageEight;

  @NonNull
  public final AppCompatImageView imageNine;

  @NonNull
  public final AppCompatImageView imageTen;

  @NonNull
  public final AppCompatImageView imageEleven;

  @NonNull
  public final AppCompatImageView imageTwelve;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView imageThirteen;

  /**
   * The seven shaped image views are ShapeableImageView, which draws its content clipped to a
   * shape model, so they are typed apart from the plain image views above.
   */
  @NonNull
  public final ShapeableImageView shapeImageOne;

  @NonNull
  public final ShapeableImageView shapeImageTwo;

  @NonNull
  public final ShapeableImageView shapeImageThree;

  @NonNull
  public final ShapeableImageView shapeImageFour;

  @NonNull
  public final ShapeableImageView shapeImageFive;

  @NonNull
  public final ShapeableImageView shapeImageSix;

  @NonNull
  public final ShapeableImageView shapeImageSeven;

  @NonNull
  public final LinearLayout linearOne;

  /**
   * layoutOne to layoutSeven are ConstraintLayout groups exposed as fields, so a whole block can
   * be reached without another findViewById on the root.
   */
  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final ConstraintLayout layoutThree;

  @NonNull
  public final ConstraintLayout layoutFour;

  @NonNull
  public final ConstraintLayout layoutFive;

  @NonNull
  public final ConstraintLayout layoutSix;

  @NonNull
  public final ConstraintLayout layoutSeven;

  @NonNull
  public final LinearLayout linearTwo;

  /**
   * recyclerOne, recyclerTwo and recyclerThree show nothing until a caller sets an adapter and,
   * unless the layout supplies one, a layout manager.
   */
  @NonNull
  public final RecyclerView recyclerOne;

  /**
   * NestedScrollView takes part in nested scrolling, so it can share scroll events with children
   * that support it, such as RecyclerView.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * A SwitchCompat compound button, whose checked state callers read with isChecked and set with
   * setChecked.
   */
  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final RecyclerView recyclerThree;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final AppCompatTextView textSeven;

  @NonNull
  public final AppCompatTextView textEight;

  @NonNull
  public final AppCompatTextView textNine;

  @NonNull
  public final AppCompatTextView textTen;

  @NonNull
  public final AppCompatTextView textEleven;

  @NonNull
  public final AppCompatTextView textTwelve;

  @NonNull
  public final AppCompatTextView textThirteen;

  @NonNull
  public final AppCompatTextView textFourteen;

  @NonNull
  public final AppCompatTextView textFifteen;

  @NonNull
  public final AppCompatTextView textSixteen;

  /**
   * A TickerView animates from the old text to the new one character by character when its text
   * changes. In parameter order it sits between textSixteen and textSeventeen.
   */
  @NonNull
  public final TickerView tickerView;

  @NonNull
  public final AppCompatTextView textSeventeen;

  @NonNull
  public final AppCompatTextView textEighteen;

  @NonNull
  public final AppCompatTextView textNineteen;

  @NonNull
  public final AppCompatTextView textTwenty;

  @NonNull
  public final AppCompatTextView textTwentyOne;

  @NonNull
  public final AppCompatTextView textTwentyTwo;

  @NonNull
  public final AppCompatTextView textTwentyThree;

  /**
   * Takes every required view in a fixed order. Many neighbouring parameters share a type, such as
   * the twenty-three AppCompatTextView ones, so swapping two arguments compiles without error and
   * only shows up as wrong content on screen.
   */
  public DetailPageBinding(@NonNull FrameLayout rootView, @NonNull CardView cardOne,
      @NonNull CardView cardTwo, @NonNull CardView cardThree, @NonNull AppCompatImageView imageOne,
      @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView imageThree,
      @NonNull AppCompatImageView imageFour, @NonNull AppCompatImageView imageFive,
      @NonNull AppCompatImageView imageSix, @NonNull AppCompatImageView imageSeven,
      @NonNull AppCompatImageView imageEight, @NonNull AppCompatImageView imageNine,
      @NonNull AppCompatImageView imageTen, @NonNull AppCompatImageView imageEleven,
      @NonNull AppCompatImageView imageTwelve, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView imageThirteen, @NonNull ShapeableImageView shapeImageOne,
      @NonNull ShapeableImageView shapeImageTwo, @NonNull ShapeableImageView shapeImageThree,
      @NonNull ShapeableImageView shapeImageFour, @NonNull ShapeableImageView shapeImageFive,
      @NonNull ShapeableImageView shapeImageSix, @NonNull ShapeableImageView shapeImageSeven,
      @NonNull LinearLayout linearOne, @NonNull ConstraintLayout layoutOne,
      @NonNull ConstraintLayout layoutTwo, @NonNull ConstraintLayout layoutThree,
      @NonNull ConstraintLayout layoutFour, @NonNull ConstraintLayout layoutFive,
      @NonNull ConstraintLayout layoutSix, @NonNull ConstraintLayout layoutSeven,
      @NonNull LinearLayout linearTwo, @NonNull RecyclerView recyclerOne,
      @NonNull NestedScrollView scrollContainer, @NonNull SwitchCompat toggleSwitch,
      @NonNull RecyclerView recyclerTwo, @NonNull RecyclerView recyclerThree,
      @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo,
      @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView textFour,
      @NonNull AppCompatTextView textFive, @NonNull AppCompatTextView textSix,
      @NonNull AppCompatTextView textSeven, @NonNull AppCompatTextView textEight,
      @NonNull AppCompatTextView textNine, @NonNull AppCompatTextView textTen,
      @NonNull AppCompatTextView textEleven, @NonNull AppCompatTextView textTwelve,
      @NonNull AppCompatTextView textThirteen, @NonNull AppCompatTextView textFourteen,
      @NonNull AppCompatTextView textFifteen, @NonNull AppCompatTextView textSixteen,
      @NonNull TickerView tickerView, @NonNull AppCompatTextView textSeventeen,
      @NonNull AppCompatTextView textEighteen, @NonNull AppCompatTextView textNineteen,
      @NonNull AppCompatTextView textTwenty, @NonNull AppCompatTextView textTwentyOne,
      @NonNull AppCompatTextView textTwentyTwo, @NonNull AppCompatTextView textTwentyThree) {
    // Fields are assigned in the same order as the parameters, with no null checks, because
    // @NonNull here is only an annotation.
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.imageNine = imageNine;
    this.imageTen = imageTen;
    this.imageEleven = imageEleven;
    this.imageTwelve = imageTwelve;
    this.contentLayout = contentLayout;
    this.imageThirteen = imageThirteen;
    this.shapeImageOne = shapeImageOne;
    this.shapeImageTwo = shapeImageTwo;
    this.shapeImageThree = shapeImageThree;
    this.shapeImageFour = shapeImageFour;
    this.shapeImageFive = shapeImageFive;
    this.shapeImageSix = shapeImageSix;
    this.shapeImageSeven = shapeImageSeven;
    this.linearOne = linearOne;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.layoutSeven = layoutSeven;
    this.linearTwo = linearTwo;
    this.recyclerOne = recyclerOne;
    this.scrollContainer = scrollContainer;
    this.toggleSwitch = toggleSwitch;
    this.recyclerTwo = recyclerTwo;
    this.recyclerThree = recyclerThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
    this.tickerView = tickerView;
    this.textSeventeen = textSeventeen;
    this.textEighteen = textEighteen;
    this.textNineteen = textNineteen;
    this.textTwenty = textTwenty;
    this.textTwentyOne = textTwentyOne;
    this.textTwentyTwo = textTwentyTwo;
    this.textTwentyThree = textTwentyThree;
    // The optional lookups run last, after rootView is stored. findChildViewById searches below
    // the root, not the root itself, and returns null when no view has the id, so llDailyTask and
    // llNewbieTask must be null-checked before use.
    this.llDailyTask = ViewBindings.findChildViewById(rootView, R.id.ll_daily_task);
    this.llNewbieTask = ViewBindings.findChildViewById(rootView, R.id.ll_newbie_task);
  }

  /**
   * Returns the FrameLayout given to the constructor, which is the view to add to a parent or pass
   * to setContentView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
