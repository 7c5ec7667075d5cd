/*
 * Tests the home fragment under Robolectric: the splash and first load, page-finished handling,
 * off-site link blocking, back navigation, the home icon, sharing and the toolbar sliding with
 * scroll. Every test gets a newly set up activity from the field initialisers. The HomeFragment is
 * found as the NavHostFragment's primary navigation fragment. Most checks go through the
 * ShadowWebView: they call the installed WebViewClient's callbacks directly and read its recorded
 * loads, history clears and goBack count.
 */
package com.quarivo.hamihlol.ui.home

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.quarivo.hamihlol.MainActivity
import com.quarivo.hamihlol.R
import com.quarivo.hamihlol.databinding.FragmentHomeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /**
     * JUnit makes a new test instance for each test, so each test starts from its own activity and
     * fragment.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val home = (activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as HomeFragment
    private val binding = FragmentHomeBinding.bind(home.requireView())
    private val web: ShadowWebView = shadowOf(binding.webView)

    /**
     * A main-frame GET with a user gesture and no redirect or headers, enough for
     * shouldOverrideUrlLoading to read its URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun startShowsSplashAndLoadsHome() {
        assertEquals(View.VISIBLE, binding.splash.visibility)
        assertEquals(1f, binding.splash.alpha)
        assertEquals(home.url, web.lastLoadedUrl)
        assertTrue(binding.webView.settings.javaScriptEnabled)
    }

    @Test
    fun pageFinishedClearsHistoryAndFadesSplash() {
        // A finished page other than home.url must leave the history alone.
        web.webViewClient.onPageFinished(binding.webView, "https://www.hamichlol.org.il/a")
        assertFalse(web.wasClearHistoryCalled())
        // A start on the home URL turns the progress bar indeterminate; finishing that page must
        // turn it back off.
        web.webViewClient.onPageStarted(binding.webView, home.url, null)
        assertTrue(binding.progressBar.isIndeterminate)
        web.webViewClient.onPageFinished(binding.webView, home.url)
        // Advances the main looper two seconds so posted work, such as the splash fade to alpha 0,
        // has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(web.wasClearHistoryCalled())
        assertFalse(binding.progressBar.isIndeterminate)
        assertEquals(0f, binding.splash.alpha)

        // A page that finishes after the view is gone is ignored.
        home.parentFragmentManager.beginTransaction().detach(home).commitNow()
        web.webViewClient.onPageStarted(binding.webView, home.url, null)
        web.webViewClient.onPageFinished(binding.webView, home.url)
    }

    @Test
    fun offSiteLinkIsBlockedAndCopied() {
        val client = web.webViewClient
        // True means the WebView does not load the off-site page; a snackbar appears and the link
        // is copied to the clipboard instead.
        assertTrue(client.shouldOverrideUrlLoading(binding.webView, request("https://example.com/a")))
        // Lets the posted snackbar be added to the window before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val snack = activity.window.decorView
            .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        assertEquals(activity.getString(R.string.illegal_message), snack.text.toString())
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(Uri.parse("https://example.com/a"), clipboard.primaryClip!!.getItemAt(0).uri)

        // Reset first, so the next assert proves that the on-site link sets the spinner again.
        binding.progressBar.isIndeterminate = false
        // False lets the WebView load the on-site page itself.
        assertFalse(client.shouldOverrideUrlLoading(binding.webView, request("https://www.hamichlol.org.il/x")))
        assertTrue(binding.progressBar.isIndeterminate)
    }

    @Test
    fun backGoesBackInWebViewThenLeaves() {
        web.pushEntryToHistory("https://www.hamichlol.org.il/a")
        web.pushEntryToHistory("https://www.hamichlol.org.il/b")
        // With two history entries the WebView can go back, so the first press calls goBack
        // instead of closing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)
        // After one goBack the shadow history has no earlier entry, so this press finishes the
        // activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun homeIconReloadsHomeAndClearsHistory() {
        binding.webView.loadUrl("https://www.hamichlol.org.il/a")
        // Must both reload home.url and clear history, so back cannot return to the page left
        // behind.
        binding.iconImageview.performClick()
        assertEquals(home.url, web.lastLoadedUrl)
        assertTrue(web.wasClearHistoryCalled())
    }

    @Test
    fun shareSendsPageUrlOnceThereIsOne() {
        // Robolectric's WebView reports the URL as soon as it is asked to load; a device has none
        // until the first page.
        ReflectionHelpers.setField(web, "originalUrl", null)
        // With no URL yet there is nothing to share, so no activity may start.
        binding.shareButton.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        web.pushEntryToHistory("https://www.hamichlol.org.il/a")
        binding.shareButton.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The ACTION_SEND intent is wrapped inside the chooser as its EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://www.hamichlol.org.il/a", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(activity.getString(R.string.share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun toolbarSlidesWithScroll() {
        val params = binding.toolbar.layoutParams as LinearLayout.LayoutParams
        // The first move down only sets the direction; a step past -height (56) or above 0 is skipped.
        val margins = listOf(10, 40, 100, 90, 80, 0).map {
            binding.webView.scrollTo(0, it)
            params.topMargin
        }
        assertEquals(56, params.height)
        // Trace of the expected list: at 10 the first move down only sets the direction, so 0.
        // From 10 to 40 gives -30. From 40 to 100 would give -90, past -56, so it stays -30. From
        // 100 to 90, the first move up, also stays -30. From 90 to 80 gives -20. From 80 to 0
        // would give 60, above 0, so it stays -20.
        assertEquals(listOf(0, -30, -30, -30, -20, -20), margins)
    }
}
