package com.brirarix.picture.core.page.shuziren

import androidx.lifecycle.ViewModel

/** The digital-human page: its tabs, in pager order. */
class ShuZiRenViewModel : ViewModel() {
    val modes: List<ShuZiRenMode> = ShuZiRenMode.entries
}
