package app.pay;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

import picture.util.MiscUtils;

/**
 * 一个空的挂起 Lambda 函数。
 * 它接收一个 `FlowCollector` 作为参数，不做任何处理，直接返回 `Unit`。
 */
public final class EmptySuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * 创建一个新的实例，参数 `value` 被忽略。
     *
     * @param value 传入的值 (这里是 FlowCollector)
     * @param completion 完成时回调的 Continuation
     * @return 新的 EmptySuspendLambda 实例
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Always uses arity 2. The incoming value is dropped because the body never reads it.
        return new EmptySuspendLambda(2, completion);
    }

    /**
     * 调用 Lambda 的入口点：创建新实例并执行 `invokeSuspend`。
     *
     * @param value 传入的值 (FlowCollector)
     * @param completion 完成时回调的 Continuation
     * @return 始终是 Unit
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        EmptySuspendLambda suspendLambda = (EmptySuspendLambda) create(
                (FlowCollector) value,
                (Continuation) completion
        );

        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke returns Unit immediately. The value from
        // invokeSuspend is discarded.
        suspendLambda.invokeSuspend(unit);

        return unit;
    }

    /**
     * 协程内容实现：检查恢复结果后直接返回。
     *
     * @param result 协程恢复时传入的结果
     * @return 总是返回 `Unit`
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown, not swallowed.
        MiscUtils.throwIfFailure(result);

        return Unit.INSTANCE;
    }

    /**
     * i is the lambda arity; create always passes 2.
     */
    public EmptySuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
