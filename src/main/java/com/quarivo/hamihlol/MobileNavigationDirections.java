/*
 * Builds the navigation directions for the push dialog action, packing the page URL into the
 * argument bundle under the key "url", which PushFragment reads back with requireArguments.
 */
package com.quarivo.hamihlol;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

public class MobileNavigationDirections {
  /**
   * Only the static factory is used, so no instances of the outer class are made.
   */
  private MobileNavigationDirections() {
  }

  @NonNull
  public static PushDialogAction pushDialogAction(@NonNull String url) {
    return new PushDialogAction(url);
  }

  public static class PushDialogAction implements NavDirections {
    private final String url;

    private PushDialogAction(@NonNull String url) {
      this.url = url;
    }

    @Override
    public int getActionId() {
      return R.id.push_dialog_action;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // This key must match the one PushFragment reads, or its !! there throws.
      __result.putString("url", url);
      return __result;
    }
  }
}
