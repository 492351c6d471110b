package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.widget.TypeFaceFontView;

/**
 * Holds the views of a scrolling settings screen with eleven switches. There is no bind or inflate
 * here; callers must pass already-found views to the constructor.
 */
public final class SettingsSwitchesBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialCardView settingsCard;

  @NonNull
  public final ConstraintLayout settingsContainer;

  @NonNull
  public final TypeFaceFontView themeTypeFaceView;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final SwitchCompat switchThree;

  @NonNull
  public final SwitchCompat switchFour;

  @NonNull
  public final SwitchCompat switchFive;

  @NonNull
  public final SwitchCompat switchSix;

  @NonNull
  public final SwitchCompat switchSeven;

  @NonNull
  public final SwitchCompat switchEight;

  @NonNull
  public final SwitchCompat switchNine;

  @NonNull
  public final SwitchCompat switchTen;

  @NonNull
  public final SwitchCompat switchEleven;

  /**
   * Stores each view as given with no lookup or check. The many same-typed switch parameters are
   * positional, so swapping two compiles yet binds the wrong switch.
   */
  public SettingsSwitchesBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView settingsCard, @NonNull ConstraintLayout settingsContainer,
      @NonNull TypeFaceFontView themeTypeFaceView, @NonNull SwitchCompat switchOne,
      @NonNull SwitchCompat switchTwo, @NonNull SwitchCompat switchThree,
      @NonNull SwitchCompat switchFour, @NonNull SwitchCompat switchFive,
      @NonNull SwitchCompat switchSix, @NonNull SwitchCompat switchSeven,
      @NonNull SwitchCompat switchEight, @NonNull SwitchCompat switchNine,
      @NonNull SwitchCompat switchTen, @NonNull SwitchCompat switchEleven) {
    this.rootView = rootView;
    this.settingsCard = settingsCard;
    this.settingsContainer = settingsContainer;
    this.themeTypeFaceView = themeTypeFaceView;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.switchFive = switchFive;
    this.switchSix = switchSix;
    this.switchSeven = switchSeven;
    this.switchEight = switchEight;
    this.switchNine = switchNine;
    this.switchTen = switchTen;
    this.switchEleven = switchEleven;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
