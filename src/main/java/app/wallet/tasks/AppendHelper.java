/*
 * Appends two strings to a builder and returns the builder's entire contents.
 */
package app.wallet.tasks;

public final class AppendHelper {

    public static String appendPair(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }
}
