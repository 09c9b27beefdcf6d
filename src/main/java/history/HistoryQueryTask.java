/*
 * Runs a prepared Room query on the DAO's database and turns its rows into BottomSheetState
 * objects, with queryKind choosing both the shape of the result and when the query is released.
 * Kind 0, kind 2 and every kind above 2 return an ArrayList of all rows, while kind 1 returns only
 * the first row or null. Each branch resolves the ten column indices by name before reading, reads
 * the columns the same way, and closes the cursor in a finally block. Kind 0 also releases the
 * query when call() ends, and the other kinds leave that to finalize().
 */
package history;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;


import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class HistoryQueryTask implements Callable {
    /**
     * Fixed for the life of the task; call() and finalize() both switch on it, so a kind's result
     * shape and its release point go together.
     */
    public final int queryKind;
    public final HistoryDao owner;
    public final RoomSQLiteQuery query;

    public HistoryQueryTask(HistoryDao owner, RoomSQLiteQuery query, int queryKind) {
        this.queryKind = queryKind;
        this.owner = owner;
        this.query = query;
    }

    /**
     * Each call opens its own cursor from the held query, and no cursor outlives the call because
     * every branch closes it before returning or throwing.
     */
    @Override
    public final Object call() {
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        HistoryDao dao = this.owner;
        int kind = this.queryKind;
        switch (kind) {
            case 0: {
                // The false and null arguments ask DBUtil for the cursor as it is, without copying
                // it into memory and without a cancellation signal.
                Cursor query = DBUtil.query(dao.db, roomSQLiteQuery, false, null);
                try {
                    // Indices are looked up once, before the loop; getColumnIndexOrThrow throws
                    // IllegalArgumentException when a column is absent from the result, so a
                    // schema mismatch fails before any object is built.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(query, "task_id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int lastUpdateIndex = CursorUtil.getColumnIndexOrThrow(query, "last_update");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int errMsgIndex = CursorUtil.getColumnIndexOrThrow(query, "err_msg");
                    int waitTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "wait_time");
                    int waitDescIndex = CursorUtil.getColumnIndexOrThrow(query, "wait_desc");
                    int imgCountIndex = CursorUtil.getColumnIndexOrThrow(query, "img_count");
                    int promptIndex = CursorUtil.getColumnIndexOrThrow(query, "prompt");
                    // The list is sized to the row count up front, and an empty result yields an
                    // empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // id, task_id and type are read without an isNull check, unlike err_msg,
                        // wait_desc and prompt below.
                        String id = query.getString(idIndex);
                        String taskId = query.getString(taskIdIndex);
                        String type = query.getString(typeIndex);
                        // last_update is read as a long, while status, wait_time and img_count are
                        // read as ints.
                        long lastUpdate = query.getLong(lastUpdateIndex);
                        int status = query.getInt(statusIndex);
                        // Nullable text columns are tested with isNull first, so a SQL NULL
                        // becomes a Java null in the entity.
                        String errMsg = query.isNull(errMsgIndex) ? null : query.getString(errMsgIndex);
                        int waitTime = query.getInt(waitTimeIndex);
                        String waitDesc = query.isNull(waitDescIndex) ? null : query.getString(waitDescIndex);
                        int imgCount = query.getInt(imgCountIndex);
                        String prompt = query.isNull(promptIndex) ? null : query.getString(promptIndex);
                        // Arguments follow the constructor order, and errMsg comes from the
                        // err_msg column.
                        arrayList.add(new BottomSheetState(id, taskId, type, lastUpdate, status, errMsg, waitTime, waitDesc, imgCount, prompt));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed before the release, because after release the query
                    // object goes back to Room's pool and this task must not touch it again.
                    query.close();
                    roomSQLiteQuery.release();
                }
            }
            case 1: {
                // The cursor setup is the same as in kind 0, but the mapping below stops after one
                // row.
                Cursor query = DBUtil.query(dao.db, roomSQLiteQuery, false, null);
                Object result = null;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(query, "task_id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int lastUpdateIndex = CursorUtil.getColumnIndexOrThrow(query, "last_update");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int errMsgIndex = CursorUtil.getColumnIndexOrThrow(query, "err_msg");
                    int waitTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "wait_time");
                    int waitDescIndex = CursorUtil.getColumnIndexOrThrow(query, "wait_desc");
                    int imgCountIndex = CursorUtil.getColumnIndexOrThrow(query, "img_count");
                    int promptIndex = CursorUtil.getColumnIndexOrThrow(query, "prompt");
                    // Only the first row is mapped and any further rows are ignored. An empty
                    // result leaves it null, and null is returned.
                    if (query.moveToFirst()) {
                        String id = query.getString(idIndex);
                        String taskId = query.getString(taskIdIndex);
                        String type = query.getString(typeIndex);
                        long lastUpdate = query.getLong(lastUpdateIndex);
                        int status = query.getInt(statusIndex);
                        String errMsg = query.isNull(errMsgIndex) ? null : query.getString(errMsgIndex);
                        int waitTime = query.getInt(waitTimeIndex);
                        String waitDesc = query.isNull(waitDescIndex) ? null : query.getString(waitDescIndex);
                        int imgCount = query.getInt(imgCountIndex);
                        // prompt uses an explicit if rather than the ternary used for the other
                        // nullable columns, with the same outcome.
                        String prompt = null;
                        if (!query.isNull(promptIndex)) {
                            prompt = query.getString(promptIndex);
                        }
                        result = new BottomSheetState(id, taskId, type, lastUpdate, status, errMsg, waitTime, waitDesc, imgCount, prompt);
                    }
                } finally {
                    // Only the cursor is closed here, and the query is left unreleased.
                    query.close();
                }
                // The return comes after the finally block, so the cursor is already closed by the
                // time the caller sees the entity.
                return result;
            }
            // Kind 2 maps rows exactly as kind 0 does; the only difference is that its finally
            // block does not release the query.
            case 2: {
                Cursor query = DBUtil.query(dao.db, roomSQLiteQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(query, "task_id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int lastUpdateIndex = CursorUtil.getColumnIndexOrThrow(query, "last_update");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int errMsgIndex = CursorUtil.getColumnIndexOrThrow(query, "err_msg");
                    int waitTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "wait_time");
                    int waitDescIndex = CursorUtil.getColumnIndexOrThrow(query, "wait_desc");
                    int imgCountIndex = CursorUtil.getColumnIndexOrThrow(query, "img_count");
                    int promptIndex = CursorUtil.getColumnIndexOrThrow(query, "prompt");
                    ArrayList arrayList2 = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String id = query.getString(idIndex);
                        String taskId = query.getString(taskIdIndex);
                        String type = query.getString(typeIndex);
                        long lastUpdate = query.getLong(lastUpdateIndex);
                        int status = query.getInt(statusIndex);
                        String errMsg = query.isNull(errMsgIndex) ? null : query.getString(errMsgIndex);
                        int waitTime = query.getInt(waitTimeIndex);
                        String waitDesc = query.isNull(waitDescIndex) ? null : query.getString(waitDescIndex);
                        int imgCount = query.getInt(imgCountIndex);
                        String prompt = query.isNull(promptIndex) ? null : query.getString(promptIndex);
                        arrayList2.add(new BottomSheetState(id, taskId, type, lastUpdate, status, errMsg, waitTime, waitDesc, imgCount, prompt));
                    }
                    return arrayList2;
                } finally {
                    query.close();
                }
            }
            // Kind 3 and any other value not matched above land here, with the same list mapping
            // and no release.
            default: {
                Cursor query = DBUtil.query(dao.db, roomSQLiteQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(query, "task_id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int lastUpdateIndex = CursorUtil.getColumnIndexOrThrow(query, "last_update");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int errMsgIndex = CursorUtil.getColumnIndexOrThrow(query, "err_msg");
                    int waitTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "wait_time");
                    int waitDescIndex = CursorUtil.getColumnIndexOrThrow(query, "wait_desc");
                    int imgCountIndex = CursorUtil.getColumnIndexOrThrow(query, "img_count");
                    int promptIndex = CursorUtil.getColumnIndexOrThrow(query, "prompt");
                    ArrayList arrayList3 = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String id = query.getString(idIndex);
                        String taskId = query.getString(taskIdIndex);
                        String type = query.getString(typeIndex);
                        long lastUpdate = query.getLong(lastUpdateIndex);
                        int status = query.getInt(statusIndex);
                        String errMsg = query.isNull(errMsgIndex) ? null : query.getString(errMsgIndex);
                        int waitTime = query.getInt(waitTimeIndex);
                        String waitDesc = query.isNull(waitDescIndex) ? null : query.getString(waitDescIndex);
                        int imgCount = query.getInt(imgCountIndex);
                        String prompt = query.isNull(promptIndex) ? null : query.getString(promptIndex);
                        arrayList3.add(new BottomSheetState(id, taskId, type, lastUpdate, status, errMsg, waitTime, waitDesc, imgCount, prompt));
                    }
                    return arrayList3;
                } finally {
                    // Again only the cursor is closed, and the query is left to finalize().
                    query.close();
                }
            }
        }
    }

    // Kinds 1 to 3 keep the query after call() and release it here
    @Override
    public void finalize() throws Throwable {
        switch (this.queryKind) {
            case 1:
                this.query.release();
                return;
            case 2:
                this.query.release();
                return;
            case 3:
                this.query.release();
                return;
            // Kind 0 already released its query at the end of call(), so here it only falls
            // through to Object's finalize().
            default:
                super.finalize();
                return;
        }
    }
}
