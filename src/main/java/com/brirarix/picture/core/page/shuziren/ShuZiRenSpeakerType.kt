package com.brirarix.picture.core.page.shuziren

/** How the talking photo gets its voice: from a written text (文案) or a recorded voice. */
enum class ShuZiRenSpeakerType(val title: String) {
    WENAN("文案"),
    VOICE("录音"),
}
