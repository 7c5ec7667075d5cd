/*
 * Lets the home fragment obtain the shared push-dialog action, which MobileNavigationDirections
 * builds from the url.
 */
package com.quarivo.hamihlol.ui.home;

import androidx.annotation.NonNull;
import com.quarivo.hamihlol.MobileNavigationDirections;

public class HomeFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static method.
   */
  private HomeFragmentDirections() {
  }

  @NonNull
  public static MobileNavigationDirections.PushDialogAction pushDialogAction(
      @NonNull String url) {
    return MobileNavigationDirections.pushDialogAction(url);
  }
}
