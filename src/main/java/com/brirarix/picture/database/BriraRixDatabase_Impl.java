/*
 * Defines the Room database's two tables, history and chat, and gives Room an open helper that
 * creates, drops, validates and opens them at schema version 7. createOpenHelper wraps a
 * RoomOpenHelper delegate whose onValidateSchema compares each table on disk against an expected
 * TableInfo built by table(); a mismatch fails with both shapes in the message. The invalidation
 * tracker watches the same two tables, clearAllTables empties both in one transaction, and wordDao
 * and pageDao create their DAOs lazily and share them afterwards.
 */
package com.brirarix.picture.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import history.HistoryDao;
import history.PageDao;

/**
 * What room-compiler generates for BriraRixDatabase, written by hand (Room.databaseBuilder finds
 * it by name): the schema of the history and chat entities, version 7.
 */
public final class BriraRixDatabase_Impl extends BriraRixDatabase {
    /**
     * Columns and nullability must match historyExpected in onValidateSchema; err_msg, wait_desc
     * and prompt are the only nullable columns, and id is a TEXT primary key.
     */
    static final String CREATE_HISTORY = "CREATE TABLE IF NOT EXISTS `history` (`id` TEXT NOT NULL, `task_id` TEXT NOT NULL, `type` TEXT NOT NULL, `last_update` INTEGER NOT NULL, `status` INTEGER NOT NULL, `err_msg` TEXT, `wait_time` INTEGER NOT NULL, `wait_desc` TEXT, `img_count` INTEGER NOT NULL, `prompt` TEXT, PRIMARY KEY(`id`))";
    /**
     * Every chat column is NOT NULL, and id is an INTEGER primary key.
     */
    static final String CREATE_CHAT = "CREATE TABLE IF NOT EXISTS `chat` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `sender` TEXT NOT NULL, `content` TEXT NOT NULL, `session_id` TEXT NOT NULL, `status` INTEGER NOT NULL, `is_receive` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `thinking` TEXT NOT NULL, PRIMARY KEY(`id`))";
    /** Room's identity hash of the schema: the MD5 of the two CREATE statements above. */
    static final String IDENTITY_HASH = "207f9536ddbad554256d2ee6e9543cc3";

    /**
     * Volatile so the unlocked first read in wordDao and pageDao sees a DAO fully built by another
     * thread.
     */
    private volatile HistoryDao _historyDao;
    private volatile PageDao _pageDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Room compares 7 with the version stored in the file to decide between creating, opening
        // and migrating.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL(CREATE_HISTORY);
                db.execSQL(CREATE_CHAT);
                // Storing IDENTITY_HASH in the master table lets later opens check that the file
                // was built from this schema.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `history`");
                db.execSQL("DROP TABLE IF EXISTS `chat`");
                // Callbacks hear of the destructive migration only after both tables are gone.
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker set up on it before any user
                // callback's onOpen runs.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Each row is {name, type, notNull, primary-key position}; 1 marks id as the only
                // key column, 0 the rest.
                final TableInfo historyExpected = table("history",
                        new Object[]{"id", "TEXT", true, 1}, new Object[]{"task_id", "TEXT", true, 0},
                        new Object[]{"type", "TEXT", true, 0}, new Object[]{"last_update", "INTEGER", true, 0},
                        new Object[]{"status", "INTEGER", true, 0}, new Object[]{"err_msg", "TEXT", false, 0},
                        new Object[]{"wait_time", "INTEGER", true, 0}, new Object[]{"wait_desc", "TEXT", false, 0},
                        new Object[]{"img_count", "INTEGER", true, 0}, new Object[]{"prompt", "TEXT", false, 0});
                final TableInfo historyExisting = TableInfo.read(db, "history");
                // A changed column type, nullability or primary-key position on disk fails
                // validation here.
                if (!historyExpected.equals(historyExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "history(history.BottomSheetState).\n"
                            + " Expected:\n" + historyExpected + "\n Found:\n" + historyExisting);
                }
                final TableInfo chatExpected = table("chat",
                        new Object[]{"id", "INTEGER", true, 1}, new Object[]{"timestamp", "INTEGER", true, 0},
                        new Object[]{"sender", "TEXT", true, 0}, new Object[]{"content", "TEXT", true, 0},
                        new Object[]{"session_id", "TEXT", true, 0}, new Object[]{"status", "INTEGER", true, 0},
                        new Object[]{"is_receive", "INTEGER", true, 0}, new Object[]{"updated_at", "INTEGER", true, 0},
                        new Object[]{"thinking", "TEXT", true, 0});
                final TableInfo chatExisting = TableInfo.read(db, "chat");
                if (!chatExpected.equals(chatExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat(chat.ChatSession).\n"
                            + " Expected:\n" + chatExpected + "\n Found:\n" + chatExisting);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    /** The expected shape of one table; each column is {name, type, notNull, primaryKeyPosition}. */
    private static TableInfo table(String name, Object[]... columns) {
        final HashMap<String, TableInfo.Column> map = new HashMap<>(columns.length);
        for (Object[] c : columns) {
            // For example {"id", "TEXT", true, 1} becomes a non-null TEXT column at primary-key
            // position 1, with no default value.
            map.put((String) c[0], new TableInfo.Column((String) c[0], (String) c[1], (Boolean) c[2],
                    (Integer) c[3], null, TableInfo.CREATED_FROM_ENTITY));
        }
        // The expected shape declares no foreign keys and no indices.
        return new TableInfo(name, map, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped; observers hear only of writes to history and chat.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, java.util.Set<String>>(0), "history", "chat");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed in the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `history`");
            db.execSQL("DELETE FROM `chat`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs even when a DELETE fails; VACUUM, which SQLite refuses inside a
            // transaction, runs only when no outer transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public HistoryDao wordDao() {
        // Double-checked locking: once set, the lock is skipped, and the second check inside it
        // stops two threads from each building a HistoryDao.
        if (_historyDao != null) {
            return _historyDao;
        }
        synchronized (this) {
            if (_historyDao == null) {
                _historyDao = new HistoryDao(this);
            }
            return _historyDao;
        }
    }

    @Override
    public PageDao pageDao() {
        // The same lazy, locked creation as wordDao, for PageDao.
        if (_pageDao != null) {
            return _pageDao;
        }
        synchronized (this) {
            if (_pageDao == null) {
                _pageDao = new PageDao(this);
            }
            return _pageDao;
        }
    }
}
