/*
 * Turns the WebView's vertical scroll callbacks into up and down events for the one listener set
 * by setOnScrollListener. A single flag remembers the last direction, so the first move after a
 * reversal is swallowed.
 */
package com.quarivo.hamihlol.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebView

class AppWebView : WebView {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    /**
     * Only this constructor calls initView; the constructors used for XML inflation skip it.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    fun setOnScrollListener(l: ScrollInterface) {
        scrollListener = l
    }

    private fun initView() {

    }

    interface ScrollInterface {
        fun onScrollUp(delta: Int)
        fun onScrollDown(delta: Int)
    }

    private var scrollListener: ScrollInterface? = null

    /**
     * Starts false, so the first downward move after creation is not reported.
     */
    private var isLastScrollDown = false

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // With no listener set, the direction flag is not updated either.
        val listener = scrollListener ?: return
        // A direction is reported only once two consecutive moves go the same way
        if (oldt < t) {
            if (isLastScrollDown) {
                Log.i("scroll", " down ${t - oldt}")
                // Positive delta: scrolling from 200 to 260 reports 60.
                listener.onScrollDown(t - oldt)
            } else
                isLastScrollDown = true
        }
        if (oldt > t) {
            if (isLastScrollDown) {
                isLastScrollDown = false
            } else {
                Log.i("scroll", " up ${t - oldt}")
                // Delta is t - oldt, so it is negative here: scrolling from 300 to 260 reports
                // -40.
                listener.onScrollUp(t - oldt)
            }
        }
    }

}
