/*
 * Runs a suspending block directly on the caller's thread, without dispatching, under the
 * completion's coroutine context. The block gets the probed continuation while thread-context
 * elements are installed, and a finally block restores them even if it throws. A thrown exception
 * resumes the continuation with a failure. A normal return resumes it with the value, while
 * COROUTINE_SUSPENDED leaves resumption to the block.
 */
package app.coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlinx.coroutines.internal.ThreadContextKt;

public final class CoroutineUndispatchedKt {
    public static final <R, T> void startCoroutineUndispatched(Function2<? super R, ? super Continuation<? super T>, ? extends Object> receiver, R r, Continuation<? super T> completion) {
        Continuation continuation = DebugProbesKt.probeCoroutineCreated(completion);
        Object result;
        try {
            CoroutineContext context = completion.getContext();
            Object threadState = ThreadContextKt.updateThreadContext(context, null);
            try {
                result = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(receiver, 2)).invoke(r, continuation);
            } finally {
                ThreadContextKt.restoreThreadContext(context, threadState);
            }
        } catch (Throwable th) {
            continuation.resumeWith(ResultKt.createFailure(th));
            return;
        }
        // A suspended call resumes the continuation later by itself
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return;
        }
        continuation.resumeWith(result);
    }
}
