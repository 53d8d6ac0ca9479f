/*
 * Checks under Robolectric that a value encrypted under an alias decrypts back, that a second
 * encrypt under the same alias leaves the earlier value undecryptable, and that an unknown alias
 * decrypts to an empty string.
 */
package app.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import javax.crypto.AEADBadTagException;

import androidkeystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KeyStoreCryptoTest {

    @Before
    public void installKeyStore() {
        // Runs before each test so a key store provider exists when the encryptor and decryptor
        // run.
        AndroidKeyStoreProvider.install();
    }

    /** Stored values are b64(IV) + b64(ciphertext), split at character 16, as the callers read them. */
    @Test
    public void encryptThenDecryptGivesThePlainTextBackUntilTheAliasIsReKeyed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String stored = new KeyStoreEncryptor().encrypt("org_user_otp_secret", "JBFHX9CSUMMI2IFV", context);
        KeyStoreDecryptor decryptor = new KeyStoreDecryptor();
        // A 12-byte IV encodes to exactly 16 Base64 characters, which is why the split is at 16.
        assertEquals("JBFHX9CSUMMI2IFV", decryptor.decrypt("org_user_otp_secret",
                Base64Codec.decode(stored.substring(16)), Base64Codec.decode(stored.substring(0, 16))));

        // every encrypt makes a new key under the alias: the earlier value no longer opens
        new KeyStoreEncryptor().encrypt("org_user_otp_secret", "other", context);
        // AEADBadTagException is the authentication-tag failure an authenticated cipher reports
        // when the key no longer matches.
        assertThrows(AEADBadTagException.class, () -> decryptor.decrypt("org_user_otp_secret",
                Base64Codec.decode(stored.substring(16)), Base64Codec.decode(stored.substring(0, 16))));
        assertEquals("", decryptor.decrypt("no_such_alias", new byte[16], new byte[12]));
    }
}
