/*
 * Holds one profile's id, whether user authentication is required, and its timeout. The nested
 * Builder creates one instance up front, its setters change that instance in place, and build
 * returns it.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

/** Conditions under which the entries that name this profile may be released to a reader. */
public final class AccessControlProfile {
    private final AccessControlProfileId id;
    /**
     * Defaults to true, so a profile built without calling setUserAuthenticationRequired requires
     * authentication.
     */
    private boolean userAuthenticationRequired = true;
    /**
     * Stays 0 unless setUserAuthenticationTimeout is called, and the builder does not check the
     * range of the value.
     */
    private long userAuthenticationTimeoutMillis;

    private AccessControlProfile(AccessControlProfileId id) {
        this.id = id;
    }

    public AccessControlProfileId getAccessControlProfileId() {
        return id;
    }

    public boolean isUserAuthenticationRequired() {
        return userAuthenticationRequired;
    }

    public long getUserAuthenticationTimeout() {
        return userAuthenticationTimeoutMillis;
    }

    public static final class Builder {
        private final AccessControlProfile profile;

        public Builder(AccessControlProfileId id) {
            profile = new AccessControlProfile(id);
        }

        public Builder setUserAuthenticationRequired(boolean required) {
            profile.userAuthenticationRequired = required;
            return this;
        }

        public Builder setUserAuthenticationTimeout(long millis) {
            profile.userAuthenticationTimeoutMillis = millis;
            return this;
        }

        /**
         * Returns the same object every time, so a setter called after build still changes a
         * profile already handed out.
         */
        public AccessControlProfile build() {
            return profile;
        }
    }
}
