/*
 * An empty ViewModel for the home screen, with no state or methods.
 */
package com.quarivo.hamihlol.ui.home

import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel()
