package app.pay;

import kotlinx.coroutines.flow.MutableSharedFlow;
import o5.Q_2;

import picture.util.BaseFlows;

/**
 * 共享事件流持有类
 */
public abstract class EventFlows extends BaseFlows {
    /**
     * 事件流
     */
    public static final MutableSharedFlow eventFlow = Q_2.a(0, 0, null, 7);

    /**
     * 命令流
     */
    public static final MutableSharedFlow commandFlow = Q_2.a(0, 0, null, 7);

}
