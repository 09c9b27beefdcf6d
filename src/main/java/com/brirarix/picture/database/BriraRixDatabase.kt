/*
 * Declares the Room database for the BottomSheetState and ChatSession tables and exposes their
 * DAOs, with one process-wide instance built lazily on first access from the current application's
 * context.
 */
package com.brirarix.picture.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import chat.ChatSession
import app.reflect.ActivityThreadHelper
import history.HistoryDao
import history.BottomSheetState
import history.PageDao

@Database(entities = [BottomSheetState::class, ChatSession::class], version = 7)
abstract class BriraRixDatabase : RoomDatabase() {
    abstract fun wordDao(): HistoryDao
    abstract fun pageDao(): PageDao

    companion object {
        @JvmField
        val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // With no migrations registered, opening a database of another schema version drops
            // and rebuilds all tables, so stored rows are lost.
            Room.databaseBuilder(
                ActivityThreadHelper.currentApplication().applicationContext,
                BriraRixDatabase::class.java,
                "BriraRixDatabase.db"
            ).fallbackToDestructiveMigration().build()
        }
    }
}
