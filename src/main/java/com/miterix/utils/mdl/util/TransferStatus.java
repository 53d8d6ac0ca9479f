/*
 * Names the stages of a transfer, from QR engagement readiness through requests to disconnection
 * or error.
 */
package com.miterix.utils.mdl.util;

public enum TransferStatus {
    QR_ENGAGEMENT_READY,
    ENGAGEMENT_DETECTED,
    CONNECTING,
    CONNECTED,
    REQUEST,
    REQUEST_SERVED,
    DISCONNECTED,
    ERROR
}
