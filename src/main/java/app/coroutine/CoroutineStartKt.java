package app.coroutine;

import di.p_2;

import rh.k_2;
import rh.l_2;
import rh.s_2;

import vh.d_2;

public final class CoroutineStartKt {

    // Resumes the completion with the failure, then throws the failure on
    public static final void failAndRethrow(d_2<?> completion, Throwable e) {
        completion.c(k_2.a(l_2.a(e)));
        // sneakyThrow never returns. It throws e unchanged, checked or not, and the throw keyword
        // only ends the method for the type checker.
        throw sneakyThrow(e);
    }

    public static final <R, T> void startCoroutineCancellable(p_2<? super R, ? super d_2<? super T>, ? extends Object> block, R r, d_2<? super T> completion, di.l_2<? super Throwable, s_2> onCancellation) {
        try {
            // Failures during creation or the first resume reach completion as well as the caller.
            d_2 intercepted = wh.b_2.b(wh.b_2.a(block, r, completion));
            pi.k_2.b(intercepted, k_2.a(s_2.a), onCancellation);
        } catch (Throwable th) {
            failAndRethrow(completion, th);
        }
    }

    public static final void resumeCancellable(d_2<? super s_2> continuation, d_2<?> completion) {
        try {
            d_2 intercepted = wh.b_2.b(continuation);
            pi.k_2.c(intercepted, k_2.a(s_2.a), null, 2, null);
        } catch (Throwable th) {
            failAndRethrow(completion, th);
        }
    }

    public static void startCoroutineCancellable$default(p_2 block, Object r, d_2 completion, di.l_2 onCancellation, int mask, Object marker) {
        // Bit 4 of mask drops onCancellation: mask 4 passes null, mask 0 passes it through.
        startCoroutineCancellable(block, r, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs here.
        throw (T) thrown;
    }
}
