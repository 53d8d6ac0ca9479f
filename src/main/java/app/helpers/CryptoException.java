package app.helpers;

/** An unchecked failure in the app's own crypto steps. */
public class CryptoException extends RuntimeException {
}
