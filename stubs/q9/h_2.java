// Stands in for Play Services' OnSuccessListener (not served here).
package q9;

public interface h_2<T> {
    void a(T result);
}
