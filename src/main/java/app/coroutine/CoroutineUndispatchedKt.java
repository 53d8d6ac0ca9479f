package app.coroutine;

import di.p_2;

import ei.x_2;

import pi.i0_2;

import rh.k_2;
import rh.l_2;

import vh.d_2;

import wh.c_2;

import xh.g_2;

public final class CoroutineUndispatchedKt {
    public static final <R, T> void startCoroutineUndispatched(p_2<? super R, ? super d_2<? super T>, ? extends Object> receiver, R r, d_2<? super T> completion) {
        d_2 continuation = g_2.a(completion);
        Object result;
        try {
            vh.g_2 context = completion.getContext();
            Object threadState = i0_2.c(context, null);
            // The finally restores the context's thread state even when invoke throws.
            try {
                result = ((p_2) x_2.d(receiver, 2)).invoke(r, continuation);
            } finally {
                i0_2.a(context, threadState);
            }
        } catch (Throwable th) {
            // A thrown failure goes to the continuation instead of the caller.
            continuation.c(k_2.a(l_2.a(th)));
            return;
        }
        // A suspended call resumes the continuation later by itself
        if (result == c_2.c()) {
            return;
        }
        // An immediate result resumes the continuation on the current thread.
        continuation.c(k_2.a(result));
    }
}
