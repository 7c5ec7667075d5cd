/*
 * Binds the fragment_home layout, exposing typed references to its web view, toolbar, share and
 * icon images, progress indicators and splash overlay under a ConstraintLayout root. Inflate
 * builds the tree and delegates to bind, which resolves nine child views in a fixed order. It
 * either returns a binding holding all of them or throws, naming the first one not found. Callers
 * reach the views through the public final fields, and getRoot returns the top view.
 */
package com.quarivo.hamihlol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.quarivo.hamihlol.R;
import com.quarivo.hamihlol.views.AppWebView;

public final class FragmentHomeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView iconImageview;
    public final ProgressBar progressBar;
    public final ImageView shareButton;
    public final SpinKitView spinKit;
    public final ConstraintLayout splash;
    public final ImageView splashImageview;
    public final Toolbar toolbar;
    public final CoordinatorLayout toolbarLayout;
    /**
     * The app's own web view type; the web_view entry in the layout must be an AppWebView, or the
     * assignment in bind fails with ClassCastException.
     */
    public final AppWebView webView;

    private FragmentHomeBinding(final ConstraintLayout rootView, final ImageView iconImageview, final ProgressBar progressBar, final ImageView shareButton, final SpinKitView spinKit, final ConstraintLayout splash, final ImageView splashImageview, final Toolbar toolbar, final CoordinatorLayout toolbarLayout, final AppWebView webView) {
        this.rootView = rootView;
        this.iconImageview = iconImageview;
        this.progressBar = progressBar;
        this.shareButton = shareButton;
        this.spinKit = spinKit;
        this.splash = splash;
        this.splashImageview = splashImageview;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.webView = webView;
    }

    @Override
    @NonNull 
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull 
    public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull 
    public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        @NonNull
        final View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // A true attachToParent requires a non-null parent; otherwise parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull 
    public static FragmentHomeBinding bind(@NonNull final View rootView) {
        // ID of the first missing view, reported in the exception
        int id;
        // Lookups are nested, so each runs only if the previous one succeeded, and the first null
        // ends the chain. Example: if share_button is absent, icon_imageview and progress_bar are
        // found, spin_kit onward are never searched, and id ends as R.id.share_button.
        final ImageView iconImageview = rootView.findViewById(R.id.icon_imageview);
        if (iconImageview != null) {
            final ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
            if (progressBar != null) {
                final ImageView shareButton = rootView.findViewById(R.id.share_button);
                if (shareButton != null) {
                    final SpinKitView spinKit = rootView.findViewById(R.id.spin_kit);
                    if (spinKit != null) {
                        final ConstraintLayout splash = rootView.findViewById(R.id.splash);
                        if (splash != null) {
                            final ImageView splashImageview = rootView.findViewById(R.id.splash_imageview);
                            if (splashImageview != null) {
                                final Toolbar toolbar = rootView.findViewById(R.id.toolbar);
                                if (toolbar != null) {
                                    final CoordinatorLayout toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
                                    if (toolbarLayout != null) {
                                        final AppWebView webView = rootView.findViewById(R.id.web_view);
                                        if (webView != null) {
                                            // All nine views were found; the root is cast to
                                            // ConstraintLayout, so a layout whose top view is
                                            // another type fails here with ClassCastException.
                                            return new FragmentHomeBinding((ConstraintLayout)rootView, iconImageview, progressBar, shareButton, spinKit, splash, splashImageview, toolbar, toolbarLayout, webView);
                                        }
                                        id = R.id.web_view;
                                    }
                                    else {
                                        id = R.id.toolbar_layout;
                                    }
                                }
                                else {
                                    id = R.id.toolbar;
                                }
                            }
                            else {
                                id = R.id.splash_imageview;
                            }
                        }
                        else {
                            id = R.id.splash;
                        }
                    }
                    else {
                        id = R.id.spin_kit;
                    }
                }
                else {
                    id = R.id.share_button;
                }
            }
            else {
                id = R.id.progress_bar;
            }
        }
        else {
            id = R.id.icon_imageview;
        }
        // Reached only after a failed lookup, with id set by the matching else branch;
        // getResourceName turns it into the full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
