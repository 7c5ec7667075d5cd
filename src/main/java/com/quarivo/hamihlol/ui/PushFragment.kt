/*
 * Shows a dialog whose WebView loads the URL taken from the fragment's arguments, with a loading
 * layout covering it until the WebView reports the page finished. The binding exists only from
 * onCreateView to onDestroyView. The page-finished callback reads the nullable backing field, so a
 * page that finishes after the view is destroyed changes nothing.
 */
package com.quarivo.hamihlol.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.quarivo.hamihlol.databinding.FragmentPushBinding

/**
 * Dialog showing the page handed in by a push, with a spinner until it has loaded.
 */
class PushFragment : DialogFragment() {

    private var _binding: FragmentPushBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding: FragmentPushBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // False leaves attaching the root to the fragment, which uses the returned view as its
        // own.
        _binding = FragmentPushBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Shown before the load starts so the blank WebView stays covered until onPageFinished
            // hides it.
            loadingLayout.visibility = View.VISIBLE
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    _binding?.loadingLayout?.visibility = View.GONE
                }
            }
            // A missing or null "url" argument makes !! throw a NullPointerException here.
            webView.loadUrl(requireArguments().getString("url")!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, which is why the WebView callback uses _binding
        // instead.
        _binding = null
    }
}
