/*
 * Lets the user pick a country and language locale from a list, apply it, and move on to the next
 * screen. init reads where the screen was opened from, sets up the toolbar or app bar for that
 * source, and fills countryAdapter from a coroutine. selectedLanguage is the shared state: every
 * row's click goes through onLanguageSelected, which replaces it and redraws the list so each
 * row's check mark is compared against it again. The confirm button either closes the screen or
 * shows the loading dialog and asks the view model to update the language or the city; observers
 * set up in onViewsReady react to the result. In the guide flow, goNext may first try an ad, then
 * opens the next screen with the launching intent's extras and action.
 */
package com.zaldatix.android.brivobex.ui.splash

import app.util.AppShortcutHelper
import app.util.AppScopes
import app.util.DateHelper
import app.util.UpEventHelper as Analytics
import app.util.dpToPx
import app.util.setOnDebouncedClickListener as setClickListener
import app.util.showToast
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.CountryLanguageBean
import com.zaldatix.android.brivobex.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.location.CityLocator
import app.location.RegionHelper
import ui.dialog.NoticePermissionDialog
import ui.dialog.LoadingDialog
import kotlinx.coroutines.launch
import adhelper.AdHelper
import app.settings.HomeTab
import app.settings.SelectCountryViewModel
import app.binding.CountryTitleBinding
import app.binding.CardListBinding
import app.binding.CardImageTextBinding
import app.binding.CardListBinding2
import app.binding.SelectCountryBinding
import app.binding.SelectCountryItemBinding
import app.binding.SelectCountryLanguageBinding
import decor.DividerDecoration
import app.splash.CountrySkipClickListener
import app.splash.GuideAdListener
import app.splash.supplementInsertJob
import app.language.CountryLanguage
import app.selnetix.BaseActivity
import java.util.ArrayList

class SelectCountryActivity : BaseActivity<SelectCountryBinding>() {

    /**
     * Its languageUpdated and cityUpdated results are observed in onViewsReady; each result also
     * dismisses the loading dialog shown by the confirm button.
     */
    internal val viewModel: SelectCountryViewModel by viewModels()
    /**
     * Defaults to HOME_ME until init reads the launch extra; it chooses the analytics label, the
     * layout of the top bar and the path taken after a successful update.
     */
    private var startFrom: HomeTab = HomeTab.HOME_ME
    /**
     * Set once in init from startFrom; it decides whether back is ignored, where goNext leads and
     * what closeWithoutAnimation does.
     */
    private var isGuide = false

    /**
     * A single adapter for the activity; getItemViewType and onBindViewHolder read its items list
     * by position.
     */
    internal val countryAdapter by lazy { CountryAdapter() }
    private val loadingDialog by lazy { LoadingDialog() }
    /**
     * Created at most once in onNewIntent and kept, so later new intents show the same instance.
     */
    private var guideDialog: NoticePermissionDialog? = null

    /**
     * Starts as the app's current language option, so the current locale is checked before any
     * tap; the confirm button compares it with the current option again.
     */
    internal var selectedLanguage: CountryLanguage =
        RegionHelper.getAppLanguageOption()

    /** The locale the skip button uploads when the user has no known country yet. */
    internal val requestParam: CountryLanguage get() = selectedLanguage

    // Set once the guide ad has started, so the 3-second fallback does not move on a second time.
    var adShown = false

    // 保证引导页广告只尝试展示一次
    private var navigating = false

    companion object {

        /**
         * Activities started from a non-Activity context must carry FLAG_ACTIVITY_NEW_TASK, so the
         * flag is added only in that case.
         */
        fun start(context: Context, from: HomeTab) {
            val intent = Intent(context, SelectCountryActivity::class.java)
            intent.putExtra("key_start_from", from)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Region_Lang_Select))
        mToolbarBinding.actionRightMainMenu.isVisible = false
        val statusBarColor = ContextCompat.getColor(this, R.color.c1_1)
        applyStatusBarColor(this, statusBarColor)
        // A missing extra, or one that is not a HomeTab, falls back to HOME_ME.
        startFrom =
            (intent.getSerializableExtra("key_start_from") as? HomeTab)
                ?: HomeTab.HOME_ME
        isGuide = startFrom == HomeTab.GUIDE
        Analytics.reportEventWithValue("ChooseCountry_Show", "From", getFromLabel())
        // The guide hides the shared toolbar and shows the layout's own app bar; every other
        // source does the reverse.
        when (startFrom) {
            HomeTab.GUIDE -> {
                applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1_1))
                mToolbarBinding.toolbar.isVisible = false
                binding.appBarLayout.isVisible = true
            }

            else -> {
                applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1))
                mToolbarBinding.root.isVisible = true
                binding.appBarLayout.isVisible = false
                if (startFrom != HomeTab.GUIDE) {
                    // The local location setting is switched on only when the screen was opened
                    // from HOME_LOCAL and switched off for any other non-guide source.
                    CityLocator.setLocalEnabled(startFrom == HomeTab.HOME_LOCAL)
                }

            }
        }
        // Cards are spaced 8 dp apart with colour 0, which is fully transparent in ARGB, and the
        // last card gets the same 8 dp below it.
        binding.rvCityList.run {
            addItemDecoration(
                DividerDecoration(
                    context,
                    dpToPx(8f).toInt(),
                    0
                ).apply {
                    lastItemBottomInset = dpToPx(8f).toInt()
                }
            )
            adapter = countryAdapter
        }

        // Loading runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            loadDataInfo()
        }
    }

    /**
     * Because the mapping uses ordinal, reordering HomeTab changes the reported labels; for
     * example ordinal 2 gives "Setup_Mylocation", and any ordinal above 3 gives an empty label.
     */
    private fun getFromLabel(): String {
        // 按 HomeTab 的声明顺序映射埋点来源
        return when (startFrom.ordinal) {
            0 -> "NewTips"
            1 -> "Me_Country"
            2 -> "Setup_Mylocation"
            3 -> "Weather"
            else -> ""
        }
    }

    /**
     * Only below API level S_V2 and only while notifications are disabled; the stored key holds
     * the last date the notice was shown, compared as a string with today's date from
     * DateHelper.formatDmyDash.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val areNotificationsEnabled = notificationManager.areNotificationsEnabled()
            if (!areNotificationsEnabled) {
                // A missing key and a read exception both yield an empty string, which counts as
                // no record.
                val lastShownDate = try {
                    MMKV.defaultMMKV()
                        .decodeString("full_srreen_permission_guide_notice_show") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                val nowDate = DateHelper.formatDmyDash(System.currentTimeMillis())
                // A new dialog is created only when no record matches today and none exists yet; a
                // dialog created earlier is shown again whatever the date.
                if (lastShownDate != nowDate && guideDialog == null) {
                    guideDialog = NoticePermissionDialog()
                }
                guideDialog?.show(supportFragmentManager)
            }
        }
    }

    /**
     * navigating is set before the ad call, so any re-entry, including the recursive call below,
     * takes the navigation branch. If no ad is shown, the recursive call navigates at once; if one
     * is shown, this call does not navigate and moving on is left to GuideAdListener and the
     * launched job.
     */
    fun goNext() {
        if (!AdHelper.isAdDisabled && isGuide && !navigating) {
            navigating = true
            val showInterstitial = AdHelper.showRewardOrInsert(
                this,
                "Open_Screen_NewUserGuid", GuideAdListener(this))
            if (!showInterstitial) {
                goNext()
            } else {
                lifecycleScope.launch {
                    supplementInsertJob(this@SelectCountryActivity)
                }
            }
        } else {
            // The guide goes on to the interest choice; otherwise the main screen opens.
            val next = if (isGuide) SelectInterestsActivity::class.java else MainActivity::class.java
            val intent = Intent(this, next)
            // Extras and action from the launching intent are forwarded so the next screen receives
            // the same payload this screen was started with.
            getIntent()?.extras?.let { extras -> intent.putExtras(extras) }
            getIntent()?.action?.let { action -> intent.action = action }
            startActivity(intent)
            // Finishing removes this screen from the back stack, so back from the next screen does
            // not return here.
            finish()
        }
    }

    private var pendingResume = false

    /**
     * The flag is cleared before goNext runs, so each time it is set leads to at most one goNext
     * call.
     */
    override fun onResume() {
        super.onResume()
        if (pendingResume) {
            pendingResume = false
            goNext()
        }
    }

    /**
     * In the guide, back does nothing, so the user cannot leave without a choice; elsewhere the
     * close is reported and the default back handling runs.
     */
    override fun onBackPressed() {
        if (!isGuide) {
            Analytics.reportSimpleEvent("ChooseCountry_Close_Click")
            super.onBackPressed()
        }
    }

    /**
     * The same lazy dialog instance is dismissed by both view-model observers.
     */
    internal fun showLoadingDialog() {
        loadingDialog.show(supportFragmentManager)
    }

    /** The country ISO of the locale currently offered, reported with the skip click. */
    internal fun resolveCountryIso(): String = selectedLanguage.country

    /**
     * Leaves the screen at once: the guide moves on to its next step, otherwise the screen closes
     * without a transition.
     */
    internal fun closeWithoutAnimation() {
        if (isGuide) {
            goNext()
        } else {
            finish()
            // Passing 0 for both animations right after finish suppresses the exit transition.
            overridePendingTransition(0, 0)
        }
    }

    override fun createBinding(parent: ViewGroup?): SelectCountryBinding {
        return SelectCountryBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * The language and city observers act the same: dismiss the loading dialog, then on success
     * run the guide or normal follow-up (the normal path first adds the app shortcut), and on
     * failure show the update-failed toast.
     */
    override fun onViewsReady() {
        viewModel.languageUpdated.observe(this) { success ->
            loadingDialog.dismissDialog()
            if (success) {
                if (startFrom == HomeTab.GUIDE) {
                    AppScopes.scope.launch {
                        afterGuideUpdate(this@SelectCountryActivity)
                    }
                } else {
                    AppShortcutHelper.addAppShortcut(NewsApplication.instance)
                    AppScopes.scope.launch {
                        afterNormalUpdate(this@SelectCountryActivity)
                    }
                }
            } else {
                showToast(getString(R.string.App_Update_City_Fail))
            }
        }
        viewModel.cityUpdated.observe(this) { success ->
            loadingDialog.dismissDialog()
            if (success) {
                if (startFrom == HomeTab.GUIDE) {
                    AppScopes.scope.launch {
                        afterGuideUpdate(this@SelectCountryActivity)
                    }
                } else {
                    AppShortcutHelper.addAppShortcut(NewsApplication.instance)
                    AppScopes.scope.launch {
                        afterNormalUpdate(this@SelectCountryActivity)
                    }
                }
            } else {
                showToast(getString(R.string.App_Update_City_Fail))
            }
        }
        // The skip button's behaviour lives in CountrySkipClickListener, which is handed this
        // activity.
        binding.actionClose.setOnClickListener(
            CountrySkipClickListener(
                this
            )
        )

        binding.llConfirm.setClickListener {
            // For example Canada with "fr" gives "Canada_French", any US code other than "en"
            // gives "US_Spanish", and a country not listed gives "US_English".
            val lan = when (selectedLanguage.country) {
                "CA" -> "Canada_${if (selectedLanguage.languageCode == "en") "English" else "French"}"
                "US" -> "US_${if (selectedLanguage.languageCode == "en") "English" else "Spanish"}"
                "BR" -> "Brazil"
                "MX" -> "Mexico"
                "AR" -> "Argentina"
                "VE" -> "Venezuela"
                "PE" -> "Peru"
                "SG" -> "Singapore"
                "KR" -> "Korea"
                "AU" -> "Australia"
                "JP" -> "Japan"
                "ID" -> "Indonesia"
                else -> "US_English"
            }

            Analytics.reportEventVarargs(
                "ChooseCountry_yes_Click",
                "location",
                getFromLabel(),
                "From",
                lan
            )

            // Read fresh at each click so the comparison uses the locale in force now.
            val current = RegionHelper.getAppLanguageOption()
            // Outside the guide, confirming the locale already in use just closes; the guide
            // applies even an unchanged choice so it still reaches the follow-up step.
            if (startFrom != HomeTab.GUIDE && selectedLanguage.isSameLocale(current)) {
                finish()
            } else {
                showLoadingDialog()
                // A new language within the same country updates only the language; a different
                // country updates the city. With US/en current, picking US/es calls updateLanguage
                // and picking CA/en calls updateCity.
                if (selectedLanguage.country == current.country) {
                    viewModel.updateLanguage(selectedLanguage)
                } else {
                    viewModel.updateCity(selectedLanguage)
                }
            }
        }
    }

    /**
     * Locales are compared with isSameLocale, so tapping the checked row does nothing. Any row's
     * check mark may change, so the whole list is redrawn, which rebinds the nested language lists
     * too.
     */
    private fun onLanguageSelected(country: CountryLanguage) {
        if (!selectedLanguage.isSameLocale(country)) {
            selectedLanguage = country
            countryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Each subtype maps to one layout in getItemViewType; that when has no else branch, so adding
     * a subtype requires adding its layout there.
     */
    sealed class ListItem {
        data class TitleItem(val title: String) : ListItem()
        data class CountryLanguageListItem(val countryLanguageBean: CountryLanguageBean) : ListItem()
        /**
         * languageModel is moved to the front of the country's language list when the row is
         * bound.
         */
        data class SelectCountryListItem(
            val countryLanguageBean: CountryLanguageBean,
            val languageModel: CountryLanguage
        ) : ListItem()

        data class CountrySingleLanguageItem(val countryLanguageBean: CountryLanguageBean) : ListItem()
    }

    inner class CountryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val items = ArrayList<ListItem>()

        /**
         * Layout resource IDs serve as view types, so onCreateViewHolder can inflate the layout
         * straight from viewType.
         */
        override fun getItemViewType(position: Int): Int {
            return when (items[position]) {
                is ListItem.CountryLanguageListItem -> R.layout.item_country_laguage_list
                is ListItem.TitleItem -> R.layout.item_select_country_title
                is ListItem.CountrySingleLanguageItem -> R.layout.item_country_single_language
                is ListItem.SelectCountryListItem -> R.layout.item_select_country_laguage_list
            }
        }

        /**
         * Holder and item types are checked separately; a holder paired with an item of another
         * type is left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // 得到 ViewHolder 之后去绑定数据
            if (holder is TitleHolder) { // 绑定标题
                if (item is ListItem.TitleItem) {
                    holder.binding.tvTitle.text = item.title
                }
            } else if (holder is CountryLanguageHolder) { // 绑定国家列表
                if (item is ListItem.CountryLanguageListItem) {
                    holder.bindCountry(item.countryLanguageBean)
                }
            } else if (holder is SingleLanguageHolder) { // 绑定国家信息
                if (item is ListItem.CountrySingleLanguageItem) {
                    holder.bind(item)
                }
            } else if (holder is SelectCountryLanguageListHolder) { // 绑定国家+语言列表
                if (item is ListItem.SelectCountryListItem) {
                    // For example languages [en, fr] with languageModel fr become [fr, en]; if
                    // languageModel is not in the list, it is added at the front and the list
                    // grows by one.
                    val countryLanguages =
                        item.countryLanguageBean.languageList.toMutableList()
                    countryLanguages.removeIf {
                        it.isSameLocale(item.languageModel)
                    }
                    countryLanguages.add(0, item.languageModel)
                    holder.bind(item.countryLanguageBean, countryLanguages)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // The else branch serves the title layout, and any unknown view type also gets a
            // TitleHolder.
            return when (viewType) {
                R.layout.item_country_single_language -> SingleLanguageHolder(
                    CardImageTextBinding.bind(
                        LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                    )
                )

                R.layout.item_country_laguage_list -> CountryLanguageHolder(
                    CardListBinding.bind(
                        LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                    )
                )

                R.layout.item_select_country_laguage_list -> SelectCountryLanguageListHolder(
                    CardListBinding2.bind(
                        LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                    )
                )

                else -> TitleHolder(
                    CountryTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        override fun getItemCount() = items.size
    }

    class TitleHolder(val binding: CountryTitleBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Each holder owns one nested adapter that is kept when the holder is recycled; bindCountry
     * replaces its contents for the new country.
     */
    inner class CountryLanguageHolder(val binding: CardListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val adapter = LanguageListAdapter()
        fun bindCountry(countryLanguage: CountryLanguageBean) {
            val countryLanguages =
                countryLanguage.languageList.toMutableList()
            adapter.country = countryLanguage
            adapter.items.clear()
            adapter.items.addAll(countryLanguages)
            adapter.notifyDataSetChanged()
        }

        init {
            binding.listView.adapter = adapter
            // Rows inside a card are separated by 1 dp lines in colour c3.
            binding.listView.addItemDecoration(
                DividerDecoration(
                    binding.listView.context,
                    dpToPx(1f).toInt(),
                    ContextCompat.getColor(binding.listView.context, R.color.c3)
                )
            )
        }

        /**
         * Being inner at every level lets rows read the activity's selectedLanguage and call
         * onLanguageSelected.
         */
        inner class LanguageListAdapter :
            RecyclerView.Adapter<LanguageListAdapter.LanguageItemViewHolder>() {

            var country: CountryLanguageBean? = null
            val items = ArrayList<CountryLanguage>()

            override fun onBindViewHolder(holder: LanguageItemViewHolder, position: Int) {
                val item = items[position]
                holder.language = item
                holder.binding.ivCountry.setImageResource(country?.countryShowDrawableResId ?: 0)
                holder.binding.tvCountry.setText(country?.countryShowNameResId ?: 0)
                holder.binding.tvLanguage.text = item.settingDisplayName
                // The check mark is chosen at bind time against selectedLanguage, which is why a
                // new selection must redraw the list.
                holder.binding.adopt.setImageResource(
                    if (item.isSameLocale(selectedLanguage)) {
                        R.drawable.country_adopt
                    } else {
                        R.drawable.check_adopt_normal
                    }
                )
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): LanguageItemViewHolder {
                return LanguageItemViewHolder(
                    SelectCountryLanguageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            override fun getItemCount(): Int = items.size

            inner class LanguageItemViewHolder(val binding: SelectCountryLanguageBinding) :
                RecyclerView.ViewHolder(binding.root) {
                /**
                 * Set on each bind and read by the click listener registered once in init, so a
                 * recycled holder reports the language it shows now; before the first bind a click
                 * is ignored.
                 */
                var language: CountryLanguage? = null

                init {
                    binding.root.setClickListener {
                        language?.let { selected ->
                            onLanguageSelected(selected)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows and selects only the first language of the country, so languageList must not be empty;
     * an empty list throws IndexOutOfBoundsException in bind.
     */
    inner class SingleLanguageHolder(val binding: CardImageTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var language: CountryLanguage? = null
        fun bind(item: ListItem.CountrySingleLanguageItem) {
            language = item.countryLanguageBean.languageList[0]
            binding.ivCountry.setImageResource(item.countryLanguageBean.countryShowDrawableResId)
            binding.tvCountry.setText(item.countryLanguageBean.countryShowNameResId)
            binding.tvLanguage.text = item.countryLanguageBean.languageList[0].settingDisplayName
            binding.adopt.setImageResource(
                if (item.countryLanguageBean.languageList[0].isSameLocale(selectedLanguage)) {
                    R.drawable.country_adopt
                } else {
                    R.drawable.check_adopt_normal
                }
            )
        }

        init {
            binding.root.setClickListener {
                language?.let { selected ->
                    onLanguageSelected(selected)
                }
            }
        }
    }

    /**
     * Works like CountryLanguageHolder but with CardListBinding2 rows built from
     * SelectCountryItemBinding, and it shows the list already reordered by onBindViewHolder with
     * the chosen language first.
     */
    inner class SelectCountryLanguageListHolder(val binding: CardListBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        private val adapter = LanguageListAdapter()
        fun bind(country: CountryLanguageBean, languageList: List<CountryLanguage>) {
            adapter.country = country
            adapter.items.clear()
            adapter.items.addAll(languageList)
            adapter.notifyDataSetChanged()
        }

        init {
            binding.listView.adapter = adapter
            binding.listView.addItemDecoration(
                DividerDecoration(
                    binding.listView.context,
                    dpToPx(1f).toInt(),
                    ContextCompat.getColor(binding.listView.context, R.color.c3)
                )
            )
        }

        inner class LanguageListAdapter :
            RecyclerView.Adapter<LanguageListAdapter.LanguageItemViewHolder>() {

            var country: CountryLanguageBean? = null
            val items = ArrayList<CountryLanguage>()

            override fun onBindViewHolder(holder: LanguageItemViewHolder, position: Int) {
                val item = items[position]
                holder.language = item
                holder.binding.ivCountry.setImageResource(country?.countryShowDrawableResId ?: 0)
                holder.binding.tvCountry.setText(country?.countryShowNameResId ?: 0)
                holder.binding.tvLanguage.text = item.settingDisplayName
                holder.binding.adopt.setImageResource(
                    if (item.isSameLocale(selectedLanguage)) {
                        R.drawable.country_adopt
                    } else {
                        R.drawable.check_adopt_normal
                    }
                )
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): LanguageItemViewHolder {
                return LanguageItemViewHolder(
                    SelectCountryItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            override fun getItemCount(): Int = items.size

            /**
             * As in the other nested adapter, the click reads the language stored on the last bind
             * and ignores clicks before any bind.
             */
            inner class LanguageItemViewHolder(val binding: SelectCountryItemBinding) :
                RecyclerView.ViewHolder(binding.root) {
                var language: CountryLanguage? = null

                init {
                    binding.root.setClickListener {
                        language?.let { selected ->
                            onLanguageSelected(selected)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only when the intent asks for the check and notifications are disabled is the notice shown.
     * keepAdCache stays true while the dialog is open and is cleared on confirm before
     * selectCountryDelay runs in lifecycleScope. In every other case goNext runs at once.
     */
    private fun checkGuideNotice() {
        if (intent.getBooleanExtra("key_is_guid_check_full_notice", false)) {
            val notificationManagerCompat =
                NotificationManagerCompat.from(NewsApplication.appContext)
            val areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
            if (!areNotificationsEnabled) {
                ActivityLifecycleListener.keepAdCache = true
                val dialog = NoticePermissionDialog()
                dialog.onConfirm = {
                    ActivityLifecycleListener.keepAdCache = false
                    lifecycleScope.launch {
                        selectCountryDelay(dialog)
                    }
                }
                dialog.show(supportFragmentManager)
            } else {
                goNext()
            }
        } else {
            goNext()
        }
    }
}
