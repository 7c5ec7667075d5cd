/*
 * Accepts a Uri only if its host is hamichlol.org.il or a subdomain of it; a null Uri or host
 * gives false.
 */
package com.quarivo.hamihlol.utils

import android.net.Uri

fun Uri?.isLegal():Boolean = this?.host?.let { host ->
    host.equals("hamichlol.org.il", ignoreCase = true) ||
            host.endsWith(".hamichlol.org.il", ignoreCase = true)
} == true
