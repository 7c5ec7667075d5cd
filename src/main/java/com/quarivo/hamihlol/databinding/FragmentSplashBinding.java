/*
 * Binds the fragment_splash layout, a FrameLayout root holding one full-screen ImageView. Inflate
 * builds the tree, and bind resolves that single child, returning the binding or throwing with the
 * resource name of fullscreen_content.
 */
package com.quarivo.hamihlol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarivo.hamihlol.R;

public final class FragmentSplashBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView fullscreenContent;

    private FragmentSplashBinding(final FrameLayout rootView, final ImageView fullscreenContent) {
        this.rootView = rootView;
        this.fullscreenContent = fullscreenContent;
    }

    @Override
    @NonNull 
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull 
    public static FragmentSplashBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull 
    public static FragmentSplashBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout's own root; a true
        // attachToParent then adds it to parent, which must be non-null.
        @NonNull
        final View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull 
    public static FragmentSplashBinding bind(@NonNull final View rootView) {
        final ImageView fullscreenContent = rootView.findViewById(R.id.fullscreen_content);
        // With only one required child, no id variable is needed; the failure path names
        // fullscreen_content directly.
        if (fullscreenContent != null) {
            // The root is cast to FrameLayout to match getRoot's return type, so a different top
            // view type throws ClassCastException.
            return new FragmentSplashBinding((FrameLayout)rootView, fullscreenContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fullscreen_content)));
    }
}
