package app.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compat.CompareViewBridges

/**
 * The photo-fix page's before/after picture, [ImageCompareView] of two drawable resources, in the
 * compiled form the decompiled dispatchers call it (an explicit [composer] and its changed flags).
 */
fun CompareViewRes(
    modifier: Modifier,
    leftRes: Int,
    rightRes: Int,
    leftLabel: String,
    rightLabel: String,
    composer: Composer,
    changed: Int,
) = CompareViewBridges.CompareViewRes(modifier, leftRes, rightRes, leftLabel, rightLabel, composer, changed)
