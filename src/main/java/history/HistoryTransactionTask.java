package history;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import com.brirarix.picture.database.BriraRixDatabase_Impl;

import androidx.room.EntityInsertionAdapter;

import java.util.concurrent.Callable;

/**
 * Writes one history entity inside a transaction. It uses the adapters held by an
 * ImageRequestHelper built from the database constructor, which puts an EntityInsertionAdapter in key
 * and a HistoryEntityAdapter in cache.
 */
public final class HistoryTransactionTask implements Callable {
    // 0 inserts the entity, any other value updates it
    public final int kind;
    public final ImageRequestHelper owner;
    public final BottomSheetState entity;

    public HistoryTransactionTask(ImageRequestHelper owner, BottomSheetState entity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase;
        ImageRequestHelper imageRequestHelper;
        switch (this.kind) {
            case 0:
                Object inserted;
                imageRequestHelper = this.owner;
                roomDatabase = (BriraRixDatabase_Impl) imageRequestHelper.context;
                roomDatabase.beginTransaction();
                try {
                    ((EntityInsertionAdapter) imageRequestHelper.key).insert(this.entity);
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
                roomDatabase = (BriraRixDatabase_Impl) imageRequestHelper.context;
                roomDatabase.beginTransaction();
                try {
                    ((HistoryEntityAdapter) imageRequestHelper.cache).handle(this.entity);
                    roomDatabase.setTransactionSuccessful();
                    updated = Unit.INSTANCE;
                    return updated;
                } finally {
                    roomDatabase.endTransaction();
                }
        }
    }
}
