/*
 * Builds the shared push-dialog action for this fragment by delegating to
 * MobileNavigationDirections.
 */
package com.quarivo.hamihlol.ui;

import androidx.annotation.NonNull;
import com.quarivo.hamihlol.MobileNavigationDirections;

public class PushFragmentDirections {
  /**
   * Private, so callers use only the static method.
   */
  private PushFragmentDirections() {
  }

  @NonNull
  public static MobileNavigationDirections.PushDialogAction pushDialogAction(
      @NonNull String url) {
    return MobileNavigationDirections.pushDialogAction(url);
  }
}
