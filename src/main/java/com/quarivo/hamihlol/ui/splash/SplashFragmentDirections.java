/*
 * Gives the splash fragment the shared push-dialog action, leaving all of its construction to
 * MobileNavigationDirections.
 */
package com.quarivo.hamihlol.ui.splash;

import androidx.annotation.NonNull;
import com.quarivo.hamihlol.MobileNavigationDirections;

public class SplashFragmentDirections {
  /**
   * Hidden constructor, so callers use the static method.
   */
  private SplashFragmentDirections() {
  }

  @NonNull
  public static MobileNavigationDirections.PushDialogAction pushDialogAction(
      @NonNull String url) {
    return MobileNavigationDirections.pushDialogAction(url);
  }
}
