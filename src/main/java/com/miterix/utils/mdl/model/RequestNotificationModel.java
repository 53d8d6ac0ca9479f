/*
 * Mutable holder of notification details: title, message, application and organization names,
 * requested elements, user id, type and reader trust data. Values are stored and returned exactly
 * as given through plain getters and setters, with no checks, defaults beyond Java's, or copying.
 */
package com.miterix.utils.mdl.model;

public class RequestNotificationModel {
    /**
     * Starts false until setForeground runs; every String field below starts null.
     */
    boolean isForeground;
    String applicationName;
    String message;
    String organizationName;
    /**
     * A single string, not a list, so any joining or splitting of element names is left to the
     * callers.
     */
    String requestedElements;
    String title;
    String userId;
    String type;
    String trustedReaderName;
    /**
     * Kept as text rather than a boolean, so callers must compare strings such as "true"
     * themselves; it stays null until setReaderTrusted is called.
     */
    String isReaderTrusted;

    public boolean isForeground() {
        return isForeground;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getMessage() {
        return message;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getRequestedElements() {
        return requestedElements;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getTrustedReaderName() {
        return trustedReaderName;
    }

    /**
     * Returns the String field unchanged even though the name reads like a boolean test; a null
     * result means it was never set.
     */
    public String isReaderTrusted() {
        return isReaderTrusted;
    }

    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setRequestedElements(String requestedElements) {
        this.requestedElements = requestedElements;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTrustedReaderName(String trustedReaderName) {
        this.trustedReaderName = trustedReaderName;
    }

    /**
     * Paired with isReaderTrusted(); the setter drops the "is" prefix that the field and getter
     * carry.
     */
    public void setReaderTrusted(String readerTrusted) {
        isReaderTrusted = readerTrusted;
    }


}
