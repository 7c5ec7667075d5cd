/*
 * Hosts a WebView that opens a fixed start page, covers it with a splash until a page finishes,
 * and keeps browsing inside links that isLegal accepts. onCreateView inflates the binding;
 * onViewCreated then sets WebView options, installs the chrome and page clients, and wires back
 * handling, the icon, sharing, the push dialog and a toolbar that slides with scrolling. Every
 * handler reads the nullable _binding, which exists only between onCreateView and onDestroyView,
 * so WebView callbacks that can fire late check it first. A rejected link is not opened: a
 * snackbar appears and the link is copied to the clipboard.
 */
package com.quarivo.hamihlol.ui.home

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.quarivo.hamihlol.R
import com.quarivo.hamihlol.databinding.FragmentHomeBinding
import com.quarivo.hamihlol.ui.PushFragmentDirections
import com.quarivo.hamihlol.utils.isLegal
import com.quarivo.hamihlol.views.AppWebView

class HomeFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; it is nullable so late WebView callbacks
     * can test for a missing view instead of crashing through binding.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this fragment and survives
     * configuration changes with it.
     */
    private lateinit var homeViewModel: HomeViewModel


    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding: FragmentHomeBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Shows the illegal_message snackbar, then puts the blocked uri on the primary clipboard as a
     * raw URI clip, replacing whatever the clipboard held. It uses binding and requireContext, so
     * it may only run while the view exists.
     */
    private fun handleExternalUrls(uri: Uri) {
        val message = getString(R.string.illegal_message)
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newRawUri("Hamihlol", uri)
        clipboard.setPrimaryClip(clip)
    }

    private fun hideSplash() {
        binding.splash.apply {
            // Fades alpha to 0 over 1000 ms; visibility is not changed, so the splash stays in the
            // layout but transparent.
            animate().alpha(0F).setDuration(1000).start()

        }
    }

    private fun showSplash(){
        // Only sets visibility; alpha is left as it is.
        binding.splash.visibility = View.VISIBLE
    }

    /**
     * The callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed and
     * cannot outlive the binding it reads.
     */
    private fun handleBack() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding.apply {
                        if (webView.canGoBack()) {
                            webView.goBack()
                        } else {
                            // Disabling first makes the re-dispatched back press skip this
                            // callback and reach the next handler; if it stayed enabled,
                            // onBackPressed would come straight back here.
                            isEnabled = false
                            requireActivity().onBackPressed()
                        }
                    }
                }
            }
        )
    }


    /**
     * Start page: loaded at startup and by the icon, and compared in onPageFinished to decide when
     * history is cleared.
     */
    val  url = "https://www.hamichlol.org.il/%D7%A2%D7%9E%D7%95%D7%93_%D7%A8%D7%90%D7%A9%D7%99"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i("ploni", "loading")
        showSplash()
        // The clients are installed before loadUrl, so the first load already reports to them.
        binding.apply {
            webView.settings.apply {
                // A cached copy is used even when stale; the network is used only when nothing is
                // cached.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                loadWithOverviewMode = true
                useWideViewPort = true
                loadWithOverviewMode = true
                javaScriptEnabled = true
                builtInZoomControls = true
                // Pinch zoom works, but the on-screen zoom buttons are hidden.
                displayZoomControls = false
            }
            webView.webChromeClient = object : WebChromeClient(){
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    Log.i("ploni", newProgress.toString())
                }

                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?
                ): Boolean {
                    Toast.makeText(requireContext(), "onCreateWindow", Toast.LENGTH_LONG)
                    // Delegates to the default handler, which declines to open a new window.
                    return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                }

            }
            webView.webViewClient = object  : WebViewClient(){
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    Log.i("ploni", "start loading")
                    // Safe calls because a page can start loading after the view is gone.
                    _binding?.progressBar?.isIndeterminate = true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    // Clearing history once the start page finishes makes it the root of the back
                    // stack. Example: start, article, icon tap, start again: history is cleared,
                    // so the next back press leaves the fragment through handleBack.
                    if(url == this@HomeFragment.url) {
                        view?.clearHistory()
                    }
                    // A page can finish after onDestroyView, when there is no view left to update.
                    if (_binding == null) return

                    // Runs on every finished page, not only the first one.
                    hideSplash()
                    Log.i("check", "onPageFinished")
                    binding.progressBar.isIndeterminate = false
                    showWebView()
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Links outside the allowed site are blocked and copied to the clipboard
                    val url = request?.url

                    // Returning true cancels the navigation; a null url gets no clipboard copy but
                    // is still cancelled.
                    if (!url.isLegal()) {
                        if (url != null) {
                            handleExternalUrls(url)
                        }
                        return true
                    }

                    // For an accepted link the default result lets the WebView load the page in
                    // place, with the progress bar showing activity.
                    _binding?.progressBar?.isIndeterminate = true
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }

            handleBack()
            handleIconClick()
            webView.loadUrl(url)
            // Runs after loadUrl, so a pending push dialog opens over the page that is already
            // loading.
            handlePushIfNeeded()

            handleShare()
            webView.setOnScrollListener(object: AppWebView.ScrollInterface{
                override fun onScrollDown(delta: Int) {
                    val toolbar = binding.toolbar

                    val params = toolbar.layoutParams as LinearLayout.LayoutParams

                    // Moves the toolbar up by delta only while the new margin stays above minus
                    // its height; a step that would pass that limit is skipped, not clamped.
                    // Example: height 100, topMargin -90, delta 20 gives -110, which is not above
                    // -100, so the margin stays at -90.
                    if(params.topMargin - delta > (-params.height))
                        params.topMargin -= delta

                    // Assigning layoutParams again is what makes the toolbar relayout with the new
                    // margin.
                    toolbar.layoutParams = params
                }

                override fun onScrollUp(delta: Int) {
                    Log.i("ploni", "up")
                    val toolbar = binding.toolbar

                    val params = toolbar.layoutParams as LinearLayout.LayoutParams

                    // Applies the step only if the result stays below 0. Example: topMargin -90,
                    // delta -20 gives -70, which is applied; from -10 the result would be 10, so
                    // the step is skipped and the margin stays at -10.
                    if(params.topMargin - delta < 0)
                        params.topMargin -= delta

                    toolbar.layoutParams = params
                }
            })
        }
    }

    /**
     * Each animation frame writes the current y value into v's topMargin, so v slides from startY
     * to endY over 500 ms. v's layout params must be LinearLayout.LayoutParams, or the cast
     * throws.
     */
    fun animate(v: View, startX:Int, endX:Int, startY:Int, endY:Int){


        val animator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofInt("x", startX, endX),
            PropertyValuesHolder.ofInt("y", startY, endY))


        animator.addUpdateListener{
            val params = v.layoutParams as LinearLayout.LayoutParams

            params.topMargin = it.getAnimatedValue("y") as Int
            v.layoutParams = params
        }

        animator.duration = 500
        animator.start()
    }


    private fun handleIconClick() {
        binding.iconImageview.setOnClickListener{
            binding.webView.loadUrl(url)
            // This clears history before the new load commits; onPageFinished clears it again once
            // the start page arrives.
            binding.webView.clearHistory()
        }
    }

    private fun showWebView() {
    }

    /**
     * Opens the push dialog only when the activity intent carries a non-empty "daily" string, and
     * passes that string as the dialog message.
     */
    fun handlePushIfNeeded(){
        val extra = requireActivity().intent.extras
        if (!extra?.getString("daily").isNullOrEmpty()) {
            var msg = ""
            if (extra != null) {
                extra.getString("daily")?.let { msg = it }
            }

            // Removing the extra keeps the dialog from reopening when the view is created again
            // for the same intent.
            requireActivity().intent.removeExtra("daily")


            val action = PushFragmentDirections.pushDialogAction(msg)

            findNavController().navigate(action)
        }
    }

    private fun handleShare() {
        binding.shareButton.setOnClickListener{
            // Does nothing while the WebView has no current url; otherwise it sends that url as
            // plain text through a chooser.
            binding.webView.url?.let { pageUrl ->
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject))
                    putExtra(Intent.EXTRA_TEXT, pageUrl)
                    requireActivity().startActivity(Intent.createChooser(this, "Share URL"))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding getter throws, so only the _binding null checks protect
        // callbacks that arrive late.
        _binding = null
    }


    /**
     * Returns a fixed HTML block with inline styles and site-relative links; those hrefs resolve
     * against the base URL of whatever page the block is loaded into.
     */
    fun getWebString(): String {
        return "<div id=\"mf-tfa\" class=\"\" style=\"-moz-border-radius: 0.6em 0.6em 0 0; -webkit-border-radius: 0.6em 0.6em 0 0; border-radius: 0.6em 0.6em 0 0;; background-color: #ffffff; border: 1px solid #0a91aa; padding: 7px 7px 0 7px; margin-bottom: 5px;\">\n" +
                "<table style=\"-moz-border-radius: 0.5em 0.5em 0 0; -webkit-border-radius: 0.5em 0.5em 0 0; border-radius: 0.5em 0.5em 0 0;; background-color: #bcdfe; border: 1px solid #0a91aa; text-align: right; margin-bottom: 5px; font-size: 120%; font-weight: bold; width: 99% !important; margin: auto;\" cellspacing=\"0\">\n" +
                "\n" +
                "<tbody><tr valign=\"middle\">\n" +
                "<td style=\"height: 120px; padding-right: 20px;border:0px;\">ערכים חדשים מבית המכלול\n" +
                "</td>\n" +
                "<td style=\"border:0px;\" width=\"34\">\n" +
                "</td></tr></tbody></table>\n" +
                "<table style=\"width: 100%; background-color: transparent;\">\n" +
                "<tbody><tr>\n" +
                "<td style=\"border:0px;  font-size: 18px; line-height: 2;  text-align: right;\">\n" +
                "<p><a href=\"/%D7%A8%D7%91%D7%99_%D7%9E%D7%90%D7%99%D7%A8_%D7%A8%D7%95%D7%96%D7%A0%D7%91%D7%95%D7%99%D7%9D_(%D7%A7%D7%A8%D7%90%D7%A7%D7%A1)\" title=\"רבי מאיר רוזנבוים (קראקס)\">רבי מאיר רוזנבוים (קראקס)</a> • <a href=\"/%D7%A8%D7%91%D7%99_%D7%90%D7%91%D7%A8%D7%94%D7%9D_%D7%90%D7%A0%D7%92%D7%9C%D7%A8%D7%93\" title=\"רבי אברהם אנגלרד\">רבי אברהם אנגלרד</a> • <a href=\"/%D7%A8%D7%91%D7%99_%D7%93%D7%95%D7%93_%D7%93%D7%95%D7%91_%D7%9E%D7%99%D7%99%D7%96%D7%9C%D7%99%D7%A9\" title=\"רבי דוד דוב מייזליש\">רבי דוד דוב מייזליש</a> • <a href=\"/%D7%A9%D7%9E%D7%90%D7%99_%D7%94%D7%96%D7%A7%D7%9F\" title=\"שמאי הזקן\">שמאי הזקן</a> • <a href=\"/%D7%A8%D7%91%D7%99_%D7%97%D7%A0%D7%95%D7%9A_%D7%94%D7%A2%D7%A0%D7%99%D7%9A_%D7%9E%D7%99%D7%99%D7%A2%D7%A8\" class=\"mw-redirect\" title=\"רבי חנוך העניך מייער\">רבי חנוך העניך מייער</a> • <a href=\"/%D7%A8%D7%91%D7%99_%D7%99%D7%A2%D7%A7%D7%91_%D7%90%D7%9E%D7%90%D7%93%D7%95\" title=\"רבי יעקב אמאדו\">רבי יעקב אמאדו</a> • <a href=\"/%D7%94%D7%AA%D7%A8%D7%A1%D7%A7%D7%95%D7%AA_%D7%94%D7%9E%D7%98%D7%95%D7%A1_%D7%91%D7%A7%D7%95%D7%9C%D7%95%D7%9E%D7%99%D7%90%D7%94\" title=\"התרסקות המטוס בקולומיאה\">התרסקות המטוס בקולומיאה\u200f</a> • <a href=\"/%D7%9E%D7%A2%D7%A8%D7%AA_%D7%92%D7%95%D7%A8\" title=\"מערת גור\">מערת גור</a> • <a href=\"/%D7%97%D7%99%D7%93%D7%95%D7%A9%D7%99_%D7%94%D7%A8%D7%9E%D7%91%22%D7%9F\" title=\"חידושי הרמב&quot;ן\">חידושי הרמב\"ן</a> • <a href=\"/%D7%A8%D7%91%D7%99_%D7%9E%D7%A9%D7%94_%D7%90%D7%A4%D7%A8%D7%99%D7%9D_%D7%90%D7%A9%D7%9B%D7%A0%D7%96%D7%99\" title=\"רבי משה אפרים אשכנזי\">רבי משה אפרים אשכנזי</a> • <a href=\"/%D7%94%D7%A8%D7%91_%D7%90%D7%A8%D7%99%D7%94_%D7%A9%D7%A4%D7%99%D7%A8%D7%90\" title=\"הרב אריה שפירא\">הרב אריה שפירא</a> • <a href=\"/%D7%99%D7%A9%D7%99%D7%91%D7%AA_%D7%97%D7%91%D7%A8%D7%95%D7%9F_%D7%94%D7%97%D7%93%D7%A9%D7%94\" title=\"ישיבת חברון החדשה\">ישיבת חברון החדשה</a> • <a href=\"/%D7%98%D7%99%D7%99%D7%9E%D7%A8_%D7%9E%D7%95%D7%A4%D7%A2%D7%9C_%D7%9E%D7%98%D7%91%D7%A2%D7%95%D7%AA\" title=\"טיימר מופעל מטבעות\">טיימר מופעל מטבעות</a> • <a href=\"/%D7%94%D7%A8%D7%91_%D7%9E%D7%AA%D7%AA%D7%99%D7%94%D7%95_%D7%93%D7%99%D7%99%D7%98%D7%A9\" title=\"הרב מתתיהו דייטש\">הרב מתתיהו דייטש</a> • <a href=\"/%D7%A8%D7%91%D7%99_%D7%A0%D7%A4%D7%AA%D7%9C%D7%99_%D7%94%D7%99%D7%A8%D7%A6%D7%A7%D7%90_%D7%94%D7%A2%D7%A0%D7%99%D7%92\" title=\"רבי נפתלי הירצקא העניג\">רבי נפתלי הירצקא העניג</a> • <a href=\"/%D7%A8%D7%91%D7%99_%D7%A9%D7%A8%D7%92%D7%90_%D7%9E%D7%A9%D7%94_%D7%A7%D7%9C%D7%9E%D7%A0%D7%95%D7%91%D7%99%D7%A5\" title=\"רבי שרגא משה קלמנוביץ\">רבי שרגא משה קלמנוביץ</a> • <a href=\"/%D7%90-%D7%9C%D7%99_%D7%97%D7%99%D7%A9_%D7%92%D7%95%D7%90%D7%9C%D7%99\" title=\"א-לי חיש גואלי\">א-לי חיש גואלי</a> • <a href=\"/%D7%90%D7%9C%D7%A7%D7%99%D7%9D_%D7%99%D7%A1%D7%A2%D7%93%D7%A0%D7%95\" title=\"אלקים יסעדנו\">אלקים יסעדנו</a> • <a href=\"/%D7%94%D7%A8%D7%91_%D7%97%D7%A0%D7%A0%D7%90%D7%9C_%D7%A9%D7%A8%D7%90%D7%A8%D7%94\" title=\"הרב חננאל שרארה\">הרב חננאל שרארה</a> • <a href=\"/%D7%9C%D7%99%D7%9E%D7%95%D7%93_%D7%AA%D7%95%D7%A8%D7%94_%D7%91%D7%AA%D7%A9%D7%A2%D7%94_%D7%91%D7%90%D7%91\" title=\"לימוד תורה בתשעה באב\">לימוד תורה בתשעה באב</a> • <a href=\"/%D7%A8%D7%91%D7%99_%D7%94%D7%9C%D7%9C_%D7%9C%D7%99%D7%9B%D7%98%D7%A0%D7%A9%D7%98%D7%99%D7%99%D7%9F_(%D7%A7%D7%A8%D7%90%D7%A1%D7%A0%D7%90)\" title=\"רבי הלל ליכטנשטיין (קראסנא)\">רבי הלל ליכטנשטיין (קראסנא)</a> • <a href=\"/%D7%A8%D7%91%D7%99_%D7%99%D7%A9%D7%A8%D7%90%D7%9C_%D7%97%D7%99%D7%99%D7%9D_%D7%A4%D7%A8%D7%99%D7%93%D7%9E%D7%9F\" title=\"רבי ישראל חיים פרידמן\">רבי ישראל חיים פרידמן</a> • <a href=\"/%D7%A9%D7%91%D7%AA_%D7%A0%D7%97%D7%9E%D7%95\" title=\"שבת נחמו\">שבת נחמו</a> • <a href=\"/%D7%94%D7%A8%D7%91_%D7%90%D7%A8%D7%99%D7%94_%D7%A8%D7%95%D7%96%D7%A0%D7%A4%D7%9C%D7%93\" title=\"הרב אריה רוזנפלד\">הרב אריה רוזנפלד</a> • <a href=\"/%D7%A8%D7%91%D7%99_%D7%90%D7%91%D7%A8%D7%94%D7%9D_%D7%A9%D7%9E%D7%97%D7%94_%D7%94%D7%95%D7%A8%D7%95%D7%91%D7%99%D7%A5_(%D7%91%D7%90%D7%A8%D7%A0%D7%95%D7%91)\" title=\"רבי אברהם שמחה הורוביץ (בארנוב)\">רבי אברהם שמחה הורוביץ (בארנוב)</a> \n" +
                "</p>\n" +
                "<div style=\"text-align:left\"><b><a href=\"/%D7%A7%D7%98%D7%92%D7%95%D7%A8%D7%99%D7%94:%D7%94%D7%9E%D7%9B%D7%9C%D7%95%D7%9C:_%D7%A2%D7%A8%D7%9B%D7%99%D7%9D_%D7%A9%D7%A0%D7%95%D7%A6%D7%A8%D7%95_%D7%91%D7%9E%D7%9B%D7%9C%D7%95%D7%9C\" title=\"קטגוריה:המכלול: ערכים שנוצרו במכלול\">לערכים נוספים מבית המכלול ←</a></b></div>\n" +
                "</td></tr></tbody></table></div>"
    }

}
