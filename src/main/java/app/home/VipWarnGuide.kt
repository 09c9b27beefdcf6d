package app.home

import app.vip.VipManager

/**
 * Whether the home screen may show the AI-use statement ("重要声明") that the VIP info's guide
 * type asks for: only once the backend's VIP info is at hand, since the guide type is the
 * backend's choice. The user's "don't show again" is the separate "warn_guide" flag.
 */
fun VipManager.canShowWarnGuide(): Boolean = vipInfo.value != null
