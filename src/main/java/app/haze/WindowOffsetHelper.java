package app.haze;

import android.view.View;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * 通过 {@link CompositionLocalConsumerModifierNodeKt#currentValueOf} 读取 {@code View}
 * 后执行 {@code getLocationOnScreen()}，按线程缓存复用 {@code IntArray}。
 */
public abstract class WindowOffsetHelper {

    /**
     * One array per thread, so concurrent callers never share it.
     */
    public static final ThreadLocal<int[]> locationCache = new ThreadLocal<>();

    /**
     * 获取当前根 View 在屏幕上的偏移量。
     *
     * @param node 当前 {@link CompositionLocalConsumerModifierNode} 实例
     * @return 根 View 左上角的屏幕坐标偏移量
     */
    public static long getScreenOffset(CompositionLocalConsumerModifierNode node) {
        int[] location = locationCache.get();
        if (location == null) {
            location = new int[2];
            locationCache.set(location);
        }
        // Reads LocalView through the node, so the node must be attached.
        View view = CompositionLocalConsumerModifierNodeKt.currentValueOf(node, AndroidCompositionLocals_androidKt.getLocalView());
        // This uses the root view, not the node's own view. Both entries are overwritten before
        // they are read.
        view.getRootView().getLocationOnScreen(location);
        return OffsetKt.Offset(location[0], location[1]);
    }
}
