package app.pay;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * 共享事件流持有类
 */
public abstract class EventFlows {
    /**
     * 事件流
     */
    public static final MutableSharedFlow eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    /**
     * 命令流
     */
    public static final MutableSharedFlow commandFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    /**
     * 支付结果流: the WeChat pay callback's responses (WXPayEntryActivity).
     */
    public static final MutableSharedFlow payResultFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

}
