// Stands in for Play Services' OnFailureListener (not served here).
package q9;

public interface g_2 {
    void onFailure(Exception e);
}
