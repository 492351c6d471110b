/*
 * Runs the onboarding step that confirms the user's city and app language, then hands off to the
 * main screen. Setup fills the country flag, language picker and city labels, plays the location
 * Lottie animation and registers a location-permission launcher. Picking a city or receiving a
 * location result goes through the event bus into refreshLocale, which shows a loading dialog and
 * asks the view model for the language. The languageLiveData observer then dismisses that dialog
 * and either opens MainActivity or tries a reward/interstitial ad first. The flags mainLaunched
 * and pendingMainLaunch make sure MainActivity is started at most once, including when the launch
 * is deferred to onResume.
 */
package com.zaldatix.android.brivobex.ui.splash

import com.zaldatix.android.brivobex.core.eventbus.subscribe
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import action.ConfirmClickListener

import adhelper.AdHelper

import app.selnetix.BaseActivity

import app.binding.GuideLocationBinding

import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.LocationChooseEvent
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.network.rsp.User
import com.zaldatix.android.brivobex.ui.MainActivity
import com.tencent.mmkv.MMKV

import ui.dialog.LoadingDialog
import ui.dialog.NoticePermissionDialog

import app.bus.EventBusHolder

import app.splash.HintAnimationListener
import app.splash.NewGuideInterestViewModel
import app.splash.OpenAdEventListener
import app.splash.rippleLottieCoroutine
import app.splash.supplementInsertTask

import json.getGson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.language.LocaleManager

import app.listener.PermissionClickListener

import app.location.CityLocator
import app.location.RegionHelper

import app.popup.MenuAction
import popup.MenuItem2
import app.popup.MenuTextListener
import popup.PopupMenu

import app.net.errors.UserSession

import app.util.DateHelper
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import app.util.PermissionUtils
import app.util.PrefsStore

import java.util.ArrayList

class NewGuideLocationActivity : BaseActivity<GuideLocationBinding>() {
    /**
     * Set by other code to ask for a deferred hand-off; onResume clears it and then calls
     * openMainActivity.
     */
    var pendingMainLaunch = false
    /**
     * Guard that makes openMainActivity run its body only once per instance, even if the observer,
     * onResume and ad callbacks all call it.
     */
    private var mainLaunched = false
    /**
     * Becomes true the first time the language picker is tapped and is never reset here.
     */
    var languageMenuOpened = false
    /**
     * Kept so that repeated calls to showFullScreenPermissionGuide reuse one dialog instance
     * instead of creating a new one each time.
     */
    private var fullScreenPermissionDialog: NoticePermissionDialog? = null

    /**
     * Shared by refreshLocale and onLocationGranted, and dismissed by the languageLiveData
     * observer once the language answer arrives.
     */
    var locationDialog: LoadingDialog? = null
    var locationConfirmed = false
    /**
     * Makes showGeoAnimation a one-shot call.
     */
    private var geoAnimationShown = false

    private val viewModel by viewModels<NewGuideInterestViewModel>()
    /**
     * Assigned in init and only replaced in onNewIntent when still null, so the callback
     * registered at creation stays in use.
     */
    var permissionLauncher: ActivityResultLauncher<String>? = null

    // Requests the location again once the user comes back from the launched screen
    private val locationSettingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            CityLocator.requestLocate(this)
        }

    /**
     * Starts the round trip that ends this screen: the dialog stays visible until languageLiveData
     * emits, and the observer in onViewsReady dismisses it and decides where to go next.
     */
    internal fun refreshLocale(){
        if (locationDialog ==null){
            locationDialog = LoadingDialog()
        }
        locationDialog?.show(supportFragmentManager)
        viewModel.updateLanguage(LocaleManager.getCurrentLanguage().code)
    }

    /**
     * Matches the localized display name back to a locale code. A string that matches none of the
     * three entries leaves the locale unchanged, but every label below is still re-read from
     * resources.
     */
    internal fun setLanguage(
        lang: String,
        context: Context
    ) {
        if (lang == context.getString(R.string.App_English_US)) {
            LocaleManager.setLanguage(context, "en")
        } else if (lang == context.getString(R.string.App_Spanish_US)) {
            LocaleManager.setLanguage(context, "es")
        } else if (lang == context.getString(R.string.App_French_Canada)) {
            LocaleManager.setLanguage(context, "fr")
        }
        binding.locationSet.text = getString(R.string.App_Location_Set)
        binding.locationSetDesc.text = getString(R.string.App_GuidCity_Content)
        binding.tvCityConfirm.text =
            getString(R.string.App_NewGuide_City_Confirm, CityLocator.getDisplayCityName())
        binding.actionOk.text = getString(R.string.App_NewGuide_Yes)
        binding.actionNo.text = getString(R.string.App_NewGuide_No)

        NewsUiUtils.setDefaultPrivacyTermsText(binding.privacyService, context)
    }

    /**
     * Shows the country flag and builds the language selector from the country's language list.
     * Only the first two entries are used, so a country with three languages still gets a two-item
     * menu.
     */
    private fun bindUserCountry(user: User) {
        val drawableRes = user.getCountryDrawableRes()
        binding.countryFlg.setImageResource(drawableRes)

        val langList = user.getCountryLanguageRes()
        // With an empty list the flag is set, but the language label keeps its layout text and no
        // picker is wired.
        if (langList.size == 0) {
            return
        }
        var countryLang = this.getString(langList[0])
        // A single language makes the selector inert. Mexico is the only case here that also
        // switches the app to Spanish.
        if (langList.size == 1) {
            binding.icDrop.visibility = View.GONE
            binding.selectLanguage.isClickable = false
            if (user.isUserMexico()) {
                setLanguage(getString(R.string.App_Spanish_US), this)
            }
        } else {
            binding.icDrop.visibility = View.VISIBLE
            binding.selectLanguage.isClickable = true
            // Each AnimatorSet scales the selector from 1.0 to 1.3 and back, which takes 300 + 300
            // = 600 ms. Playing two sets in sequence gives roughly 1200 ms of pulsing to hint that
            // the selector is tappable.
            val animX1 = ObjectAnimator.ofFloat(binding.selectLanguage, "scaleX", 1.0f, 1.3f)
            val animY1 = ObjectAnimator.ofFloat(binding.selectLanguage, "scaleY", 1.0f, 1.3f)
            val animX2 = ObjectAnimator.ofFloat(binding.selectLanguage, "scaleX", 1.3f, 1.0f)
            val animY2 = ObjectAnimator.ofFloat(binding.selectLanguage, "scaleY", 1.3f, 1.0f)
            animX1.duration = 300
            animY1.duration = 300
            animX2.duration = 300
            animY2.duration = 300
            val scale1 = AnimatorSet()
            scale1.play(animX1).with(animY1)
            scale1.play(animX2).with(animY2).after(animX1)
            val scale2 = AnimatorSet()
            scale2.play(animX1.clone()).with(animY1.clone())
            scale2.play(animX2.clone()).with(animY2.clone()).after(animX1.clone())
            val hintSet = AnimatorSet()
            hintSet.playSequentially(scale1, scale2)
            hintSet.addListener(HintAnimationListener(this@NewGuideLocationActivity, hintSet))
            hintSet.start()

            val languageMenus: ArrayList<MenuItem2> =
                ArrayList<MenuItem2>().apply {
                    val lang1 = getString(langList[0])
                    val drawableRes1 = drawableRes
                    add(MenuItem2(lang1, drawableRes1, MenuAction.MENU_LANG_1))
                    val lang2 = getString(langList[1])
                    val drawableRes2 = drawableRes
                    add(MenuItem2(lang2, drawableRes2, MenuAction.MENU_LANG_2))
                }

            // Debounced, so fast repeated taps do not stack popups. The chosen label updates both
            // the text view and the app locale.
            NewsUiUtils.setOnDebouncedClickListener(binding.selectLanguage) {
                languageMenuOpened = true
                val anchor = binding.selectLanguage
                val onClickLister: (String) -> Unit = { lang ->
                    countryLang = lang
                    binding.language.text = countryLang
                    setLanguage(lang, this)
                }
                // Re-checks the activity state at click time because the click can arrive while
                // the activity is finishing.
                if (!isFinishing && languageMenus.size >= 2) {
                    val popupMenu = PopupMenu(
                        this,
                        languageMenus,
                        MenuTextListener(this, languageMenus, onClickLister),
                        false
                    )
                    if (!isFinishing && !isDestroyed) {
                        popupMenu.show(anchor)
                    }
                }
            }
        }
        binding.language.text = countryLang
    }

    /**
     * Replaces the location panel with the geo Lottie animation, played once; later calls return
     * immediately.
     */
    fun showGeoAnimation() {
        if (geoAnimationShown) return
        geoAnimationShown = true
        binding.let {
            it.llLocation.visibility = View.GONE
            it.lottieGeo.visibility = View.VISIBLE
            it.lottieGeo.repeatCount = 0
            it.lottieGeo.playAnimation()
        }
    }

    /**
     * Syncs the cached preference categories into the stored auth model before building any UI,
     * then binds country, city and animations and registers the permission launcher.
     */
    override fun init() {
        // Copy the user's preference categories into the local cache and the stored auth model
        val currentUser = UserSession.currentUser()
        // Falls back to an empty list when there is no session user or the user has no categories,
        // so the cache is still written.
        val preferenceIds: ArrayList<Int> =
            if (currentUser != null && !currentUser.preferenceCategories.isNullOrEmpty()) {
                currentUser.preferenceCategories!!
            } else {
                ArrayList()
            }
        preferenceIds.toString()
        PrefsStore.putObject("local_preference_ids_cache", preferenceIds)
        // Any read or parse failure yields null, which skips the whole auth-model update.
        val authModel = try {
            val json = PrefsStore.getString("key_auth_model")
            getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        if (authModel != null) {
            val categories = authModel.user.preferenceCategories
            // Clears the list and refills it in place, so the serialized model carries exactly the
            // cached ids. After that the model is written back under the same key and the session
            // user is reloaded.
            if (categories != null) {
                categories.clear()
                categories.addAll(preferenceIds)
                try {
                    MMKV.defaultMMKV()
                    val json = getGson().toJson(authModel)
                    try {
                        MMKV.defaultMMKV().encode("key_auth_model", json)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                UserSession.refreshUser()
            }
        }
        intent.getBooleanExtra("key_supple_guide", false)
        mToolbarBinding.toolbar.visibility = View.GONE

        // Without a session user, a temporary User carrying only the device's region ISO2 code
        // drives the flag and language choices.
        if (UserSession.currentUser() == null) {
            bindUserCountry(User().apply {
                lastCountry = RegionHelper.getCountryIso2()
            })
        } else {
            UserSession.currentUser()?.let { user ->
                user.toString()
                bindUserCountry(user)
            }
        }
        NewsUiUtils.setDefaultPrivacyTermsText(binding.privacyService, this)
        val cityName: TextView = binding.tvCityName
        cityName.text = CityLocator.getDisplayCityName()
        binding.tvCityConfirm.text =
            getString(R.string.App_NewGuide_City_Confirm, CityLocator.getDisplayCityName())

        val viewLocation = binding
        // Captured by the listener below so that the panel reveal happens on the first animation
        // end only.
        var shouldAnimate = true
        // Picks the Lottie asset that matches the current night-mode setting.
        if (NewsApplication.isNightMode()) {
            viewLocation.lottieLocation.setAnimation(R.raw.json_location_night)
        } else {
            viewLocation.lottieLocation.setAnimation(R.raw.json_location)
        }
        viewLocation.lottieLocation.repeatCount = 0
        viewLocation.lottieLocation.playAnimation()

        viewLocation.lottieLocation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (shouldAnimate) {
                    shouldAnimate = false
                    // The panel is revealed and scaled in only while it is still fully
                    // transparent, so a second end event cannot replay the entrance.
                    if (viewLocation.llLocation.alpha ==0f){
                        viewLocation.llLocation.alpha = 1f
                        viewLocation.llLocation.startAnimation(
                            AnimationUtils.loadAnimation(
                                this@NewGuideLocationActivity,
                                R.anim.scale_anim
                            )
                        )
                    }
                }
                // Runs on every end of the location animation, outside the reveal guard.
                NewsCoroutines.scope.launch {
                    rippleLottieCoroutine(this@NewGuideLocationActivity)
                }
            }
        })

        viewLocation.lottieRipple.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // A granted permission triggers a fresh location request, whose result comes back as a
        // LocationEvent. A denial does nothing in this callback.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    CityLocator.requestLocate(this)
                }
            }

        showFullScreenPermissionGuide()
    }

    /**
     * Applies only below API level S_V2 and only while the full-screen permission is missing. The
     * dialog is created when the stored day string differs from today's day-month-year string;
     * once it exists, it is shown on every call.
     */
    private fun showFullScreenPermissionGuide() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2 && !PermissionUtils.hasFullScreenPermission(this)) {
            val showDay = try {
                MMKV.defaultMMKV().decodeString("full_srreen_permission_guide_notice_show")
            } catch (e: Exception) {
                e.toString()
                ""
            } ?: ""
            if (showDay != DateHelper.formatDmyDash(System.currentTimeMillis())) {
                if (fullScreenPermissionDialog == null) {
                    fullScreenPermissionDialog = NoticePermissionDialog()
                }
            }
            fullScreenPermissionDialog?.show(supportFragmentManager)
        }
    }

    /**
     * Back presses are swallowed without calling super, so the system back action does not close
     * this screen.
     */
    override fun onBackPressed() {
        return
    }

    override fun createBinding(root: ViewGroup?): GuideLocationBinding =
        GuideLocationBinding.inflate(layoutInflater, root, false)

    /**
     * Copies the launching intent's extras and action onto the MainActivity intent, then finishes
     * this screen so it leaves the back stack.
     */
    fun openMainActivity() {
        if (mainLaunched) return
        mainLaunched = true
        val intent = Intent(this, MainActivity::class.java)
        this.intent?.let { origin ->
            origin.extras?.let { intent.putExtras(it) }
            origin.action?.let { intent.action = it }
        }
        startActivity(intent)
        finish()
    }

    /**
     * Both buttons get listener objects built with this activity and the value 2. The actual
     * hand-off comes from the bus subscriptions and the language observer set up below.
     */
    override fun onViewsReady() {
        binding.actionOk.setOnClickListener(ConfirmClickListener(this, 2))
        binding.actionNo.setOnClickListener(PermissionClickListener(this, 2))

        val viewCoroutineDispatcher = Dispatchers.Main.immediate
        // Ignores rapid taps. Removes the stored GPS city before applying the chosen city, then
        // refreshes the language, which leads on to the exit routing.
        val onChoose: (LocationChooseEvent) -> Unit = {
            if (!NewsUiUtils.isRapidTap()) {
                try {
                    MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
                } catch (e: Exception) {
                    e.toString()
                }
                CityLocator.updateCity(it.city2, false, false)
                refreshLocale()
            }
        }
        val eventBus = EventBusHolder.getEventBus()
        if (eventBus != null) {
            val eventClazz = LocationChooseEvent::class.java
            // The subscription is tied to this activity's lifecycle at the CREATED state and is
            // delivered on Dispatchers.Main.immediate. It is skipped when no bus is available.
            eventBus.subscribe<LocationChooseEvent>(
                this,
                eventClazz.name,
                Lifecycle.State.CREATED,
                viewCoroutineDispatcher,
                false,
                onChoose
            )
        }

        val viewCoroutineDispatcher2 = Dispatchers.Main.immediate
        val onLocation: (LocationEvent) -> Unit = {
            if (!NewsUiUtils.isRapidTap()) {
                // Code 0 refreshes both city labels, and any other code shows a failure toast. The
                // language refresh follows in both cases, so the flow moves on even when locating
                // fails.
                if (it.code == 0) {
                    binding.tvCityName.text = CityLocator.getDisplayCityName()
                    binding.tvCityConfirm.text =
                        getString(R.string.App_NewGuide_City_Confirm, CityLocator.getDisplayCityName())
                } else {
                    NewsUiUtils.showToast(getString(R.string.App_Location_Failed))
                }
                refreshLocale()
            }
        }
        val locationBus = EventBusHolder.getEventBus()
        if (locationBus != null) {
            locationBus.subscribe<LocationEvent>(
                this,
                LocationEvent::class.java.name,
                Lifecycle.State.CREATED,
                viewCoroutineDispatcher2,
                false,
                onLocation
            )
        }

        // Final routing step. An empty language string is treated as a network failure, so the
        // user stays on this screen with a toast and can try again.
        viewModel.languageLiveData.observe(this) { lan ->
            if (isFinishing || isDestroyed) return@observe
            locationDialog?.dismissDialog()

            // Ads disabled or full-screen permission present leads straight to MainActivity.
            // Otherwise an ad is attempted: if none is available, MainActivity opens now. If an ad
            // is shown, the supplementary task starts on the IO dispatcher and opening
            // MainActivity is left to the ad listener and that task.
            if (lan.isNotEmpty()) {
                if (!AdHelper.isAdDisabled()) {
                    if (!PermissionUtils.hasFullScreenPermission(this@NewGuideLocationActivity)) {
                        val isAdExist = AdHelper.showRewardOrInsert(
                            this@NewGuideLocationActivity,
                            "NewUserGuid",
                            OpenAdEventListener(this@NewGuideLocationActivity)
                        )
                        if (!isAdExist) {
                            openMainActivity()
                        } else {
                            this@NewGuideLocationActivity.lifecycleScope.launch(context = Dispatchers.IO) {
                                supplementInsertTask(this@NewGuideLocationActivity)
                            }
                        }
                    } else {
                        openMainActivity()
                    }
                } else {
                    openMainActivity()
                }
            } else {
                NewsUiUtils.showToastResource(R.string.App_No_NetWork)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The launcher registered at creation is kept and the permission guide is set up again for
        // a new intent delivered to this existing instance.
        permissionLauncher = permissionLauncher ?:
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    CityLocator.requestLocate(this)
                }
            }
        showFullScreenPermissionGuide()
    }

    /**
     * Consumes a hand-off deferred while the activity was in the background. The flag is cleared
     * before the call so it fires only once.
     */
    override fun onResume() {
        super.onResume()
        if (pendingMainLaunch) {
            pendingMainLaunch = false
            openMainActivity()
        }
    }
    /** Location was granted: the loading dialog stays up until the LocationEvent refreshes the language. */
    fun onLocationGranted() {
        locationDialog = locationDialog ?: LoadingDialog()
        locationDialog?.show(supportFragmentManager)
    }

    /** Location was denied: the flow goes on with the current city. */
    fun onLocationDenied() {
        refreshLocale()
    }
}
