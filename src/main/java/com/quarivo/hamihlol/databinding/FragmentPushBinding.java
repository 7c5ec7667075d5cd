/*
 * Binds the fragment_push layout, giving typed access to a loading LinearLayout and a platform
 * WebView beneath a ConstraintLayout root. Inflate creates the tree and passes it to bind, which
 * looks up both children and throws, naming the first absent one.
 */
package com.quarivo.hamihlol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quarivo.hamihlol.R;

public final class FragmentPushBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout loadingLayout;
    public final WebView webView;

    private FragmentPushBinding(final ConstraintLayout rootView, final LinearLayout loadingLayout, final WebView webView) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.webView = webView;
    }

    @Override
    @NonNull 
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull 
    public static FragmentPushBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull 
    public static FragmentPushBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Parent only supplies layout params here. Attaching afterwards keeps bind working on the
        // inflated root, and a true attachToParent needs a non-null parent.
        @NonNull
        final View root = inflater.inflate(R.layout.fragment_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull 
    public static FragmentPushBinding bind(@NonNull final View rootView) {
        // ID of the first missing view, reported in the exception
        int id;
        // loading_layout is checked first, so when both views are missing the message names
        // loading_layout; webView is searched only after it is found.
        final LinearLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
        if (loadingLayout != null) {
            // This lookup uses the camelCase webView ID, not the web_view ID used by the home
            // layout.
            final WebView webView = rootView.findViewById(R.id.webView);
            if (webView != null) {
                // The cast requires the layout's top view to be a ConstraintLayout, matching the
                // type getRoot returns.
                return new FragmentPushBinding((ConstraintLayout)rootView, loadingLayout, webView);
            }
            id = R.id.webView;
        }
        else {
            id = R.id.loading_layout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
