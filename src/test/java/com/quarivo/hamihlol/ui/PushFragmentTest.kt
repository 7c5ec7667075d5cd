/*
 * Launches MainActivity under Robolectric with different "daily" extras and checks where
 * navigation ends. A non-empty extra must open the push dialog, load that URL in its WebView, and
 * hide the loading layout when the page finishes. The extra must also be removed from the
 * activity's intent. An empty or absent extra leaves the home destination in place and adds no
 * PushFragment.
 */
package com.quarivo.hamihlol.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.quarivo.hamihlol.MainActivity
import com.quarivo.hamihlol.R
import com.quarivo.hamihlol.databinding.FragmentPushBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushFragmentTest {

    private fun launch(intent: Intent): Pair<MainActivity, NavHostFragment> {
        // setup() takes the activity through create, start and resume, so the NavHostFragment and
        // its current destination exist before the lookup.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        return activity to activity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
    }

    @Test
    fun dailyExtraOpensDialogWithPage() {
        val page = "https://www.hamichlol.org.il/daily"
        val (activity, host) = launch(Intent(Intent.ACTION_MAIN).putExtra("daily", page))
        assertEquals(R.id.navigation_push, host.navController.currentDestination!!.id)
        // single() also fails the test if more than one PushFragment was added.
        val push = host.childFragmentManager.fragments.filterIsInstance<PushFragment>().single()
        assertTrue(push.requireDialog().isShowing)
        // Binds to the view the fragment already has to reach its children, without inflating a
        // second copy.
        val binding = FragmentPushBinding.bind(push.requireView())
        val web = shadowOf(binding.webView)
        assertEquals(page, web.lastLoadedUrl)
        assertEquals(View.VISIBLE, binding.loadingLayout.visibility)
        web.webViewClient.onPageFinished(binding.webView, page)
        assertEquals(View.GONE, binding.loadingLayout.visibility)
        assertFalse(activity.intent.hasExtra("daily"))

        // A page that finishes after the dialog is closed is ignored.
        push.dismiss()
        // Runs the queued dismissal so onDestroyView has cleared the binding before the late
        // callback; the test passes as long as that callback does not throw.
        shadowOf(Looper.getMainLooper()).idle()
        web.webViewClient.onPageFinished(binding.webView, page)
    }

    @Test
    fun noDialogWithoutDaily() {
        // An empty string must behave exactly like a missing extra.
        for (intent in listOf(Intent(Intent.ACTION_MAIN).putExtra("daily", ""), Intent(Intent.ACTION_MAIN))) {
            val (_, host) = launch(intent)
            assertEquals(R.id.navigation_home, host.navController.currentDestination!!.id)
            assertTrue(host.childFragmentManager.fragments.none { it is PushFragment })
        }
    }
}
