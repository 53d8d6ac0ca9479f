/*
 * Decrypts AES-GCM ciphertext with a secret key that the Android Keystore holds under a given
 * alias. The constructor loads the keystore into keyStore. decrypt then looks up the alias, sets
 * up the cipher with the caller's IV and a 128-bit tag, and returns the plaintext as UTF-8.
 * KeyStoreEncryptor returns its IV and ciphertext Base64-encoded and joined in one string, so a
 * caller must split and decode them into the two byte arrays this method takes.
 */
package app.helpers;

import android.os.Build;
import android.security.keystore.KeyInfo;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;

public final class KeyStoreDecryptor {
    public KeyStore keyStore;

    public KeyStoreDecryptor() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        initKeyStore();
    }

    public final void initKeyStore() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android Keystore must be loaded, with a null parameter, before its entries can be
        // read.
        keyStore.load(null);
    }

    public final String decrypt(String alias, byte[] input, byte[] iv) throws UnrecoverableEntryException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        SecretKey keyEntry = null;
        try {
            KeyStore.SecretKeyEntry secretKeyEntry = null;
            if(keyStore != null) {
                // A missing alias gives a null entry, and a non-secret entry fails the cast. Both
                // exceptions are caught here, leaving keyEntry null so the method returns "".
                secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
                keyEntry = secretKeyEntry.getSecretKey();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        if(keyEntry != null){
            c.init(Cipher.DECRYPT_MODE, keyEntry, spec);
            SecretKeyFactory factory = SecretKeyFactory.getInstance(keyEntry.getAlgorithm(), "AndroidKeyStore");
            KeyInfo keyInfo;
            try {
                keyInfo = (KeyInfo) factory.getKeySpec(keyEntry, KeyInfo.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    Log.d("getSecurityLevel", alias + " -- " + keyInfo.getSecurityLevel());
            } catch (InvalidKeySpecException e) {
                // the key info is only used for logging
            }
            // A wrong key, IV or altered ciphertext fails the GCM tag check here and throws to the
            // caller rather than returning "".
            final byte[] plainBytes = c.doFinal(input);
            return new String(plainBytes, StandardCharsets.UTF_8);
        }else{
            // An empty plaintext also decrypts to "", so callers cannot tell it apart from a
            // missing key.
            return "";
        }
    }
}
