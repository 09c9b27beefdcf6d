/*
 * Supplies Room with either the delete or the update statement for the history table and binds a
 * BottomSheetState to it, with kind fixed at construction choosing which. Room asks createQuery
 * for the SQL and then calls bind for each entity, so every bind index must match the position of
 * its ? in the matching query string.
 */
package history;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryEntityAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 deletes a history row, any other value updates it
    public final int kind;

    public HistoryEntityAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        switch (this.kind) {
            case 0:
                // The DELETE has a single placeholder, so only the id is bound.
                statement.bindString(1, ((BottomSheetState) value).id);
                return;
            default:
                BottomSheetState entity = (BottomSheetState) value;
                statement.bindString(1, entity.id);
                statement.bindString(2, entity.taskId);
                statement.bindString(3, entity.type);
                statement.bindLong(4, entity.lastUpdate);
                statement.bindLong(5, entity.status);
                String msg = entity.msg;
                // Of the bound strings, only err_msg, wait_desc and prompt are checked for null
                // and get bindNull; the rest go straight to bindString.
                if (msg == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, msg);
                }
                statement.bindLong(7, entity.waitTime);
                String waitDesc = entity.waitDesc;
                if (waitDesc == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, waitDesc);
                }
                statement.bindLong(9, entity.imgCount);
                String prompt = entity.prompt;
                if (prompt == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, prompt);
                }
                // Placeholder 11 is the WHERE id and takes the same value as placeholder 1, so an
                // update rewrites every other column but never gives a row a new id.
                statement.bindString(11, entity.id);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `history` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `history` SET `id` = ?,`task_id` = ?,`type` = ?,`last_update` = ?,`status` = ?,`err_msg` = ?,`wait_time` = ?,`wait_desc` = ?,`img_count` = ?,`prompt` = ? WHERE `id` = ?";
        }
    }
}
