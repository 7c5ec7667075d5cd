/*
 * Binding an empty FrameLayout must fail with a NullPointerException that names loading_layout as
 * the missing view.
 */
package com.quarivo.hamihlol.databinding

import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FragmentPushBindingTest {

    @Test
    fun bindingWithoutChildrenNamesFirstMissingId() {
        val error = assertThrows(NullPointerException::class.java) {
            FragmentPushBinding.bind(FrameLayout(RuntimeEnvironment.getApplication()))
        }
        // Only loading_layout appears in the message, so the lookup stops at the first missing ID
        // and never reaches the WebView.
        assertEquals("Missing required view with ID: com.quarivo.hamihlol:id/loading_layout", error.message)
    }
}
