package app.imageloader;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.room.Room;

import app.haze.LocalValue;
import app.tracking2.TrackBean;
import app.tracking2.EventType;
import app.util3.CommonUtils;

import bank.detect.BankRegistry;

import com.brirarix.picture.KMApplication;
import com.brirarix.picture.database.BriraRixDatabase;

import history.DatabaseMigrations;

import io.github.reactivecircus.cache4k.Cache;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import session.SessionState;


/**
 * index selects what invoke produces; values outside 0 to 9 fall to the default, a cache of at
 * most 3 entries.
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
            case 0:
                // A new client is made on every call, so reuse depends on the caller caching the
                // result.
                return new OkHttpClient();
            case 1:
                return null;
            case 2:
                Object lock = BriraRixDatabase.lock;
                KMApplication application = KMApplication.instance;
                // Migrations 1 to 6 cover the known schema steps. A version gap with no migration
                // path is handled by the destructive fallback, which drops the stored data.
                return (BriraRixDatabase) Room.databaseBuilder(CommonUtils.getApplication(), BriraRixDatabase.class, "brirarix.db").fallbackToDestructiveMigration().addMigrations(DatabaseMigrations.migration1).addMigrations(DatabaseMigrations.migration2).addMigrations(DatabaseMigrations.migration3).addMigrations(DatabaseMigrations.migration4).addMigrations(DatabaseMigrations.migration5).addMigrations(DatabaseMigrations.migration6).build();
            case 3:
                BankRegistry bankRegistry = BankRegistry.INSTANCE;
                return 2;
            case 4:
                return Boolean.TRUE;
            case 5:
                // A report is sent only when both values are positive. With startTime 1000 and now
                // 61000, the reported duration is 60000.
                if (SessionState.sessionId > 0L && SessionState.startTime > 0L) {
                    long currentTimeMillis = System.currentTimeMillis();
                    TrackBean.Companion eventTracker = TrackBean.Companion;
                    long sessionId = SessionState.sessionId;
                    long duration = currentTimeMillis - SessionState.startTime;
                    Pair[] pairArr = {new Pair("duration", Long.valueOf(duration)), new Pair("session_id", Long.valueOf(sessionId))};
                    HashMap map = kotlin.collections.MapsKt.hashMapOf(pairArr);
                    TrackBean.track(new TrackBean(EventType.EVENT, "session_end", map));
                }
                // Both values are reset even when no report was sent, so a second call reports
                // nothing.
                SessionState.sessionId = -1L;
                SessionState.startTime = -1L;
                return unit;
            case 6:
                return unit;
            case 7:
                return AndroidPaint_androidKt.Paint();
            case 8:
                // At most 10 entries are kept.
                return Cache.Builder.Companion.invoke().maximumCacheSize(10L).build();
            case 9:
                return LocalValue.INSTANCE;
            default:
                return Cache.Builder.Companion.invoke().maximumCacheSize(3L).build();
        }
    }
}
