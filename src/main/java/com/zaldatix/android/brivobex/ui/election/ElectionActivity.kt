/*
 * Opens the election screen and records where the user came from. Callers use Launcher.start,
 * which puts the source and the tab to open into the intent and reports a click event. When the
 * screen sets itself up, init reads the source back and stores it in currentFrom, which is shared
 * across the app. It then reports a show event, with a label for some of the sources. The screen
 * has no toolbar, and the back button simply closes it.
 */
package com.zaldatix.android.brivobex.ui.election

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.RootBinding
import app.selnetix.BaseActivity
import app.util.UpEventHelper as Analytics
import com.zaldatix.android.brivobex.R

class ElectionActivity : BaseActivity<ViewBinding>() {

    /**
     * These two keys are written by start, then read again by init and initialTab.
     */
    companion object Launcher {
        private const val electionActivityFrom = "election_activity_from"
        private const val electionActivityOpenTab = "election_activity_open_tab"

        /** 进入选举Activity的来源 **/
        var currentFrom = 0 // 默认为0 (Sum_Election_Show->Top_Right_Corner)

        /**
         * Each value is the integer carried in the intent, and init compares against these
         * integers.
         */
        enum class Source(val value: Int) {
            Home(0), Local(1), Fcm(2), Foryou_Calendar(3),
            Local_Calendar(4), NewsDetail(5),
            Subscription_Push(6), Subscription_Ac(7),
            Foryou_Banner(8), Local_Banner(9)
        }
        /**
         * Example: start(a, Source.Local, 2) puts from=1 and tab=2 into the intent and reports
         * Local_Election_Click. Then init sets currentFrom to 1 and reports Local_Top, and
         * initialTab becomes 2.
         */
        fun start(activity: Activity?, from: Source = Source.Home, openTab: Int = 0){
            val intent = Intent(activity, ElectionActivity::class.java)
            intent.putExtra(electionActivityFrom, from.value)
            intent.putExtra(electionActivityOpenTab, openTab)
            // Only Home, Local and Fcm report a click here. The calendar, news and subscription
            // sources report nothing.
            when(from)
            {
                Source.Home -> Analytics.reportSimpleEvent("Home_Election_Click")
                Source.Local -> Analytics.reportSimpleEvent("Local_Election_Click")
                Source.Fcm -> Analytics.reportSimpleEvent("Fcm_Election_Click")
                else -> {}
            }

            // If the activity is null, nothing is launched, but the click event has already been
            // reported.
            activity?.startActivity(intent)
        }

        /** start with the defaults of the arguments left out (from Home, first tab). */
        fun startWithDefaults(activity: Activity?, from: Source = Source.Home, openTab: Int = 0) =
            start(activity, from, openTab)
    }

    /**
     * This is read once, on first access. It is 0 when the extra is missing.
     */
    val initialTab by lazy { intent.getIntExtra(electionActivityOpenTab, 0) }

    /** The tab the screen opens on (initialTab). */
    val selectedTab: Int get() = initialTab

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    override fun init() {
        val fromValue = intent.getIntExtra(ElectionActivity.electionActivityFrom, 0)
        // This overwrites the shared value each time the screen starts, so it always holds the
        // most recent source.
        ElectionActivity.currentFrom = fromValue

        // Values 3 to 7 match no branch, so no show event is reported for them.
        if (fromValue == Launcher.Source.Home.value) //0
        {
            Analytics.reportEventWithValue("Sum_Election_Show", "from", "Top_Right_Corner")
        } else if (fromValue == Launcher.Source.Local.value) //1
        {
            Analytics.reportEventWithValue("Sum_Election_Show", "from", "Local_Top")
        } else if (fromValue == Launcher.Source.Fcm.value) //2
        {
            Analytics.reportEventWithValue("Sum_Election_Show", "from", "Fcm")
        } else if (fromValue == Launcher.Source.Foryou_Banner.value) //8
        {
            Analytics.reportEventWithValue("Sum_Election_Show", "from", "Foryou_Banner")
        } else if (fromValue == Launcher.Source.Local_Banner.value) //9
        {
            Analytics.reportEventWithValue("Sum_Election_Show", "from", "Local_Banner")
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_election, parent, false)
        // The layout's root must be a ConstraintLayout, or this cast throws.
        return RootBinding(view as ConstraintLayout)
    }

    override fun onViewsReady() {
        // The callback is tied to this activity's lifecycle and is always enabled, so back always
        // finishes the screen.
        onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }
}
