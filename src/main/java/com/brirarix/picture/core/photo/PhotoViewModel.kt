package com.brirarix.picture.core.photo

import androidx.lifecycle.ViewModel

/** The result screen's view model: its scope runs the save of a result. */
class PhotoViewModel : ViewModel()
