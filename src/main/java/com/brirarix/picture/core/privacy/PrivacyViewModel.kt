package com.brirarix.picture.core.privacy

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Holds the consent state of the privacy screen; AppInitTask sets agreed once the user agrees.
 */
class PrivacyViewModel : ViewModel() {
    val agreed = mutableStateOf(false)
}
