/*
 * Encrypts a string with a new AES-GCM key kept in the Android Keystore under the given alias. It
 * returns the Base64 IV followed directly by the Base64 ciphertext. Each call builds the key spec,
 * asks for StrongBox backing when the device reports that feature, generates the key, lets the
 * cipher choose the IV, and encrypts the UTF-8 bytes of plainText.
 */
package app.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class KeyStoreEncryptor {
    public final String encrypt(String alias, String plainText, Context context) throws UnrecoverableEntryException, KeyStoreException, IOException, SignatureException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        final KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

        KeyGenParameterSpec.Builder keyGenParameterSpecBuilder = new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE);
        // StrongBox is requested only when the device declares the feature, because otherwise key
        // generation would fail.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)) {
            keyGenParameterSpecBuilder.setIsStrongBoxBacked(true);
        }

        KeyGenParameterSpec keyGenParameterSpec = keyGenParameterSpecBuilder.build();
        keyGenerator.init(keyGenParameterSpec);

        // A key is generated on every call. Generating under an existing alias replaces the stored
        // key, so earlier ciphertexts for that alias can no longer be decrypted.
        SecretKey key = keyGenerator.generateKey();
        // No IV is passed, so the keystore provider generates a random one, and getIV reads it
        // back.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        final byte[] iv = cipher.getIV();
        String encodedIv = Base64Codec.encode(iv);
        final byte[] encodedBytes = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        String encoded = Base64Codec.encode(encodedBytes);
        // No separator is inserted, so splitting the result depends on knowing the length of the
        // encoded IV.
        String result = encodedIv.concat(encoded);
        return result;
    }
}
