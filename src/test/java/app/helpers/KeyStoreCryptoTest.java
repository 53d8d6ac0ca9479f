package app.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.security.keystore.KeyProperties;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import androidkeystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KeyStoreCryptoTest {

    @Before
    public void installKeyStore() {
        AndroidKeyStoreProvider.install();
    }

    /** Stored values are b64(IV) + b64(ciphertext), split at character 16, as the callers read them. */
    @Test
    public void encryptThenDecryptGivesThePlainTextBackUntilTheAliasIsReKeyed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String stored = new KeyStoreEncryptor().encrypt("org_user_otp_secret", "JBSWY3DPEHPK3PXP", context);
        KeyStoreDecryptor decryptor = new KeyStoreDecryptor();
        assertEquals("JBSWY3DPEHPK3PXP", decryptor.decrypt("org_user_otp_secret",
                Base64Codec.decode(stored.substring(16)), Base64Codec.decode(stored.substring(0, 16))));

        // every encrypt makes a new key under the alias: the earlier value no longer opens
        new KeyStoreEncryptor().encrypt("org_user_otp_secret", "other", context);
        assertThrows(AEADBadTagException.class, () -> decryptor.decrypt("org_user_otp_secret",
                Base64Codec.decode(stored.substring(16)), Base64Codec.decode(stored.substring(0, 16))));
        assertEquals("", decryptor.decrypt("no_such_alias", new byte[16], new byte[12]));
    }

    /** The bearer token path: keystore-wrapped payload, RSA-wrapped AES key under "Mobile-ID", AES/CBC body. */
    @Test
    public void decryptPayloadUnwrapsTheAccessToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] der = android.util.Base64.decode(KeyStoreHelper.getOrCreateMobileId(), android.util.Base64.DEFAULT);
        PublicKey mobileId = KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA).generatePublic(new X509EncodedKeySpec(der));

        byte[] aesKey = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, mobileId);
        String encryptedDecKey = android.util.Base64.encodeToString(rsa.doFinal(aesKey), android.util.Base64.NO_WRAP);

        String iv = "iviviviviviviviv";
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        String payload = iv + Base64Codec.encode(aes.doFinal("token-123".getBytes(StandardCharsets.UTF_8)));

        String stored = new KeyStoreEncryptor().encrypt("acme" + "user1" + "_access_token", payload, context);
        assertEquals("token-123", KeyStoreHelper.decryptPayload(stored, encryptedDecKey, "ACME", "User1"));
    }
}
