/*
 * Checks Uri.isLegal. The site's host and its subdomains pass, in any letter case. A host that
 * only ends in the site's name, another domain, a null Uri and a mailto address fail.
 */
package com.quarivo.hamihlol.utils

import android.net.Uri
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlUtilsTest {

    @Test
    fun onlyTheSiteAndItsSubdomainsAreLegal() {
        assertTrue(Uri.parse("https://hamichlol.org.il/a").isLegal())
        assertTrue(Uri.parse("https://www.HAMICHLOL.org.il/a").isLegal())
        assertFalse(Uri.parse("https://evilhamichlol.org.il/a").isLegal())
        assertFalse(Uri.parse("https://example.com/a").isLegal())
        // isLegal is called on a nullable Uri, so null is accepted and gives false.
        assertFalse((null as Uri?).isLegal())
        assertFalse(Uri.parse("mailto:a@hamichlol.org.il").isLegal())
    }
}
