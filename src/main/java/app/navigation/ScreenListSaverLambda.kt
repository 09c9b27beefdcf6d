/*
 * Saves a navigator as the list held in the State at navigator.e.c, and INSTANCE serves as the
 * save function of the listSaver in SaveableScreenLambda.
 */
package app.navigation

import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaverScope
import kotlin.jvm.internal.Lambda
import app.navigation.e

class ScreenListSaverLambda(instance: Int) : Lambda<List<*>>(instance), Function2<SaverScope, e, List<*>> {
    override fun invoke(scope: SaverScope, navigator: e): List<*> = (navigator.e.c as State<*>).value as List<*>

    companion object {
        @JvmField
        val INSTANCE = ScreenListSaverLambda(2)
    }
}
