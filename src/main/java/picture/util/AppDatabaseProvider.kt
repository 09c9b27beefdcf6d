package picture.util

import com.brirarix.picture.database.BriraRixDatabase

/** The app's one local database, built on first use. */
object AppDatabaseProvider {
    @JvmStatic
    fun database(): BriraRixDatabase = BriraRixDatabase.instanceLazy.value
}
