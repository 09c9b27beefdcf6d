package history;

import kotlin.Unit;

import androidx.room.RoomDatabase;


import androidx.room.EntityInsertionAdapter;

import java.util.concurrent.Callable;

/**
 * Writes one history entity inside a transaction, through the adapters the HistoryDao holds: its
 * insertAdapter (insert or replace) and its deleteAdapter.
 */
public final class HistoryTransactionTask implements Callable {
    // 0 inserts the entity, any other value deletes it (the DAO's adapter is the DELETE one)
    public final int kind;
    public final HistoryDao owner;
    public final BottomSheetState entity;

    public HistoryTransactionTask(HistoryDao owner, BottomSheetState entity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase;
        HistoryDao imageRequestHelper;
        switch (this.kind) {
            case 0:
                Object inserted;
                imageRequestHelper = this.owner;
                roomDatabase = imageRequestHelper.db;
                roomDatabase.beginTransaction();
                try {
                    ((EntityInsertionAdapter) imageRequestHelper.insertAdapter).insert(this.entity);
                    // The transaction is marked successful only after the write returns. If the
                    // write throws, endTransaction in finally rolls it back.
                    roomDatabase.setTransactionSuccessful();
                    // Both branches return Unit.INSTANCE, not a row id or count.
                    inserted = Unit.INSTANCE;
                    return inserted;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                Object updated;
                imageRequestHelper = this.owner;
                roomDatabase = imageRequestHelper.db;
                roomDatabase.beginTransaction();
                try {
                    imageRequestHelper.deleteAdapter.handle(this.entity);
                    roomDatabase.setTransactionSuccessful();
                    updated = Unit.INSTANCE;
                    return updated;
                } finally {
                    roomDatabase.endTransaction();
                }
        }
    }
}
