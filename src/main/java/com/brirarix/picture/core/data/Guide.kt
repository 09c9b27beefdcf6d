package com.brirarix.picture.core.data

/**
 * The home screen's start-up popup, chosen by the VIP info's guide type: [VIDEO] shows the AI demo
 * video once, [AI_WARNING] the AI-use statement. Type 1 is the non-member launch paywall, which is
 * no popup.
 */
enum class Guide(val value: Int) {
    NONE(0),
    VIDEO(2),
    AI_WARNING(3),
}
