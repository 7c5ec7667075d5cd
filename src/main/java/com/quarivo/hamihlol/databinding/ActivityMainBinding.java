/*
 * Wraps the activity_main layout so callers get typed references to its root ConstraintLayout and
 * its bottom navigation bar. Either inflate overload builds the view tree and hands it to bind,
 * which looks up the navigation view once and fails at once if it is absent. The binding then
 * keeps those references for its lifetime.
 */
package com.quarivo.hamihlol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quarivo.hamihlol.R;

public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final BottomNavigationView navView;

    private ActivityMainBinding(final ConstraintLayout rootView, final ConstraintLayout container, final BottomNavigationView navView) {
        this.rootView = rootView;
        this.container = container;
        this.navView = navView;
    }

    @Override
    @NonNull 
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull 
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull 
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToParent false lets parent only supply layout params, so bind
        // receives the inflated root itself; when attachToParent is true, parent must be non-null
        // or addView throws.
        @NonNull
        final View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull 
    public static ActivityMainBinding bind(@NonNull final View rootView) {
        @NonNull
        final ConstraintLayout container = (ConstraintLayout) rootView;
        final BottomNavigationView navView = rootView.findViewById(R.id.nav_view);
        // A missing nav_view raises NullPointerException carrying the full resource name, in
        // package:id/nav_view form, instead of returning a binding with a null field.
        if (navView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.nav_view)));
        }
        return new ActivityMainBinding((ConstraintLayout) rootView, container, navView);
    }
}
