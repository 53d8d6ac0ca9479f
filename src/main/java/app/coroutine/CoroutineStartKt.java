/*
 * Starts or resumes a coroutine through its context's interceptor with cancellable dispatch, and
 * routes anything thrown while doing so to the completion before rethrowing it.
 * startCoroutineCancellable builds an unintercepted coroutine from a two-argument block and
 * resumes it with Unit. resumeCancellable does the same for an existing continuation. Both share
 * failAndRethrow, which uses sneakyThrow so checked throwables can leave without being declared.
 */
package app.coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class CoroutineStartKt {

    // Resumes the completion with the failure, then throws the failure on
    public static final void failAndRethrow(Continuation<?> completion, Throwable e) {
        completion.resumeWith(ResultKt.createFailure(e));
        // sneakyThrow always throws, so no RuntimeException is ever returned; the throw keyword
        // only tells the compiler that control ends here.
        throw sneakyThrow(e);
    }

    public static final <R, T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R r, Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, r, completion));
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
        } catch (Throwable th) {
            failAndRethrow(completion, th);
        }
    }

    public static final void resumeCancellable(Continuation<? super Unit> continuation, Continuation<?> completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable th) {
            failAndRethrow(completion, th);
        }
    }

    public static void startCoroutineCancellable$default(Function2 block, Object r, Continuation completion, Function1 onCancellation, int mask, Object marker) {
        // Bit 4 of mask marks the fourth argument as omitted, so mask 4 passes null as
        // onCancellation while mask 0 keeps the given handler.
        startCoroutineCancellable(block, r, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
