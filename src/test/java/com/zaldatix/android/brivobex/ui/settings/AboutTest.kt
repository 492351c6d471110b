package com.zaldatix.android.brivobex.ui.settings

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import app.binding.InfoBlockBinding
import app.binding.WebViewBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.settings.privacy.PrivacyTermsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The about screen's privacy-policy link opens the privacy terms page on the policy. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @Test
    fun privacyLinkOpensThePolicy() {
        val about = Robolectric.buildActivity(AboutActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AboutActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val text = (about.binding as InfoBlockBinding).privacyService
        val spanned = text.text as Spanned
        val at = spanned.toString().indexOf(about.getString(R.string.App_WelcomePrivatePolicy))
        spanned.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(text)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PrivacyTermsActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(PrivacyTermsActivity::class.java, started).setup().get()
        assertEquals("https://www.portal.example/privacy-policy.html",
            shadowOf((page.binding as WebViewBinding).webView).lastLoadedUrl)
    }
}
