package app.imageloader;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.room.Room;

import app.tracking2.TrackBean;
import app.tracking2.EventType;
import app.util3.CommonUtils;

import bank.detect.BankRegistry;

import com.brirarix.picture.KMApplication;
import com.brirarix.picture.database.BriraRixDatabase;

import io.github.reactivecircus.cache4k.Cache;

import java.util.HashMap;

import app.tracking2.SessionTimes;


/**
 * index selects what invoke produces; values outside 0 to 9 fall to the default, a cache of at
 * most 3 entries. Kinds 0 and 9 are in SingletonFactoryLibraryCopies.
 */
public final class SingletonFactory implements Function0 {
    public final int index;

    public SingletonFactory(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        Object unit = Unit.INSTANCE;
        switch (index) {
            // Kinds 0 (Coil's OkHttpClient) and 9 (a Haze value) were library lambdas R8 merged in
            // here; they are kept, moved out, in SingletonFactoryLibraryCopies.java.
            case 1:
                return null;
            case 2:
                Object lock = BriraRixDatabase.Companion;
                KMApplication application = KMApplication.instance;
                // Migrations 1 to 6 cover the known schema steps. A version gap with no migration
                // path is handled by the destructive fallback, which drops the stored data.
                // Those migrations are not in the tree: the database is the one
                // BriraRixDatabase.instanceLazy builds (destructive fallback only).
                return BriraRixDatabase.instanceLazy.getValue();
            case 3:
                BankRegistry bankRegistry = BankRegistry.INSTANCE;
                return 2;
            case 4:
                return Boolean.TRUE;
            case 5:
                // A report is sent only when both values are positive. With startTime 1000 and now
                // 61000, the reported duration is 60000.
                // The session's id is its start time (SessionTimes.firstStartTime, set with
                // session_start), its start SessionTimes.sessionStartTime.
                if (SessionTimes.getFirstStartTime() > 0L && SessionTimes.getSessionStartTime() > 0L) {
                    long currentTimeMillis = System.currentTimeMillis();
                    TrackBean.Companion eventTracker = TrackBean.Companion;
                    long sessionId = SessionTimes.getFirstStartTime();
                    long duration = currentTimeMillis - SessionTimes.getSessionStartTime();
                    Pair[] pairArr = {new Pair("duration", Long.valueOf(duration)), new Pair("session_id", Long.valueOf(sessionId))};
                    HashMap map = kotlin.collections.MapsKt.hashMapOf(pairArr);
                    TrackBean.track(new TrackBean(EventType.EVENT, "session_end", map));
                }
                // Both values are reset even when no report was sent, so a second call reports
                // nothing.
                SessionTimes.setFirstStartTime(-1L);
                SessionTimes.setSessionStartTime(-1L);
                return unit;
            case 6:
                return unit;
            case 7:
                return AndroidPaint_androidKt.Paint();
            case 8:
                // At most 10 entries are kept.
                return Cache.Builder.Companion.invoke().maximumCacheSize(10L).build();
            default:
                return Cache.Builder.Companion.invoke().maximumCacheSize(3L).build();
        }
    }
}
