// Stands in for Play Services' Task (not served here): the work runs when the task is made, and
// each listener added is called at once, on the caller's thread, with its result or its failure.
package q9;

import java.util.concurrent.Callable;

public final class Task<T> {
    private T result;
    private Exception failure;

    public Task(Callable<T> work) {
        try {
            result = work.call();
        } catch (Exception e) {
            failure = e;
        }
    }

    /** addOnSuccessListener */
    public Task<T> g(h_2<? super T> listener) {
        if (failure == null) {
            listener.a(result);
        }
        return this;
    }

    /** addOnFailureListener */
    public Task<T> e(g_2 listener) {
        if (failure != null) {
            listener.onFailure(failure);
        }
        return this;
    }
}
