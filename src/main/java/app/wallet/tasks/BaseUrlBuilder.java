package app.wallet.tasks;

import app.helpers.AppUtils;

/**
 * Skládá začátek REST URL gatewaye: <code>host:port</code> následovaný zadanou cestou.
 */
public final class BaseUrlBuilder {

    /**
     * Připojí <code>host:port</code> a zadanou cestu k předanému {@link StringBuilder}.
     * Caller následně appendne orgName + dál-specifický path.
     *
     * @param host host (z GatewayInfo)
     * @param port port (z GatewayInfo)
     * @param sb   accumulates partial URL
     * @param path cesta připojená za host a port
     * @return stejná sb instance
     */
    public static StringBuilder appendBaseUrl(String host, String port, StringBuilder sb, String path) {
        // Returns the same builder, so callers keep chaining appends onto it.
        return sb.append(AppUtils.buildUrl(host, port)).append(path);
    }
}
