/*
 * Wraps the AndroidKeyStore provider for the app's key operations: a fixed "Mobile-ID" RSA key
 * used to unwrap AES keys, two-stage payload decryption, key-pair and PKCS#10 request creation,
 * signing with stored keys, and ECDSA verification. Operations that need user authentication hand
 * their work to KeyPairTask or KeyLoadTask on the UI thread and wait on a CompletableFuture. As a
 * result, buildCertificate and loadPrivateKey block the calling thread when isUserAuthRequired is
 * true. Most methods catch exceptions, print them and return "", null or false instead of
 * throwing.
 */
package app.helpers;

import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.UnrecoverableEntryException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERBMPString;
import org.bouncycastle.asn1.ASN1EncodableVector;

import org.bouncycastle.util.encoders.Base64;

import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;

public final class KeyStoreHelper{
    /**
     * Non-blocking entry point: it only schedules the key-generation prompt, and the outcome
     * arrives later in future as KeyPairPromptCallback sets it.
     */
    public static void invokeKeyGen(KeyStoreHelper keyStoreHelper, AppCompatActivity activity, String keyAlgorithm, String mKeyAlias, int mKeySize, String mSubjectDn, String mEmail, String mExtraValue, String mOwnerName, String mModulus, String mExponent, CompletableFuture future) {
        keyStoreHelper.startKeyGenPrompt(activity, keyAlgorithm, mKeyAlias, mKeySize, mSubjectDn, mEmail, mExtraValue, mOwnerName, mModulus, mExponent, future);
    }
    /**
     * Returns the Base64 public key of the "Mobile-ID" entry, creating the key first when it is
     * missing or incomplete. Returns "" if key-store access or generation fails.
     */
    public static String getOrCreateMobileId() {
        try {KeyStore keyStore;
            keyStore  = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            try {
                // The key is reused only when both the certificate's public key and the private
                // key can be read. Any exception here, such as a null certificate, falls through
                // to regeneration.
                if (keyStore.containsAlias("Mobile-ID")) {
                    java.security.cert.Certificate certificate = keyStore.getCertificate("Mobile-ID");
                    PublicKey publicKey = certificate.getPublicKey();
                    PrivateKey privateKey = (PrivateKey) keyStore.getKey("Mobile-ID", null);
                    if(publicKey != null && null != privateKey){
                        return Base64Codec.encode(publicKey.getEncoded());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any leftover entry under the alias is removed before regenerating; a failure here is
            // only logged, and generation still goes ahead.
            try {
                keyStore  = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                if (keyStore.containsAlias("Mobile-ID")) {
                    keyStore.deleteEntry("Mobile-ID");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA,"AndroidKeyStore");
            // The key serves encryption and decryption with PKCS#1 v1.5 padding, which matches the
            // "RSA/ECB/PKCS1Padding" cipher decryptPayload uses to unwrap AES keys. No key size is
            // set, so the provider's default applies.
            keyPairGenerator.initialize(new KeyGenParameterSpec.Builder("Mobile-ID", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256,KeyProperties.DIGEST_SHA512)
                    .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build()
            );
            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            // getEncoded gives the SubjectPublicKeyInfo DER bytes, which a receiver can load with
            // an X.509 key spec.
            return Base64Codec.encode(keyPair.getPublic().getEncoded());
        }catch (Exception exception){
            exception.printStackTrace();
        }
        return "";
    }
    /**
     * Decrypts payload in up to two stages and returns the plaintext, or "" on any failure. When
     * keyName is given, an outer layer is first removed with a key-store key chosen by alias. The
     * resulting text is then decrypted with an AES key recovered by unwrapping encryptedDecKey
     * with the "Mobile-ID" private key.
     */
    public static  String decryptPayload(String payload, String encryptedDecKey, String keyName, String identifier){
        String mRes = "";
        try{
            // An empty keyName is treated the same as null, which skips the first stage.
            if(keyName != null) {
                if(keyName.equals("")){
                    keyName = null;
                }
            }
            if(keyName != null) {
                // Alias example: keyName "Bank" with identifier "A1" gives "banka1_access_token";
                // with identifier null it gives "bank_access_token".
                String encKeyAlias = keyName.toLowerCase()+"_access_token";
                if (identifier != null) {
                    encKeyAlias = keyName.toLowerCase()+identifier.toLowerCase()+"_access_token";
                }
                try {
                    KeyStoreDecryptor decryptor = new KeyStoreDecryptor();
                    // The first 16 characters are Base64-decoded as the IV and the rest as the
                    // ciphertext. A payload shorter than 16 characters, or a null one, throws here
                    // and is caught below.
                    byte[] ctByte = Base64Codec.decode(payload.substring(16));
                    byte[] ivByte = Base64Codec.decode(payload.substring(0,16));
                    payload = decryptor.decrypt(encKeyAlias, ctByte,ivByte);
                } catch (UnrecoverableEntryException e) {
                    payload = "";
                } catch (NoSuchAlgorithmException e) {
                    payload = "";
                } catch (KeyStoreException e) {
                    payload = "";
                } catch (NoSuchPaddingException e) {
                    payload = "";
                } catch (NoSuchProviderException e) {
                    payload = "";
                } catch (IOException e) {
                    payload = "";
                } catch (InvalidKeyException e) {
                    payload = "";
                }catch (Exception e){
                    e.printStackTrace();
                    payload = "";
                }
            }
            // An empty payload, whether passed in or left by a failed first stage, ends the method
            // with "".
            if(payload != null) {
                if(payload.equals("")) {
                    payload = null;
                }
            }
            if(payload != null) {
                KeyStore keyStore  = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // getCertificate returns null for a missing "Mobile-ID" entry, so the next call
                // throws and the method returns "".
                java.security.cert.Certificate certificate = keyStore.getCertificate("Mobile-ID");
                PublicKey publicKey = certificate.getPublicKey();
                PrivateKey privateKey = (PrivateKey) keyStore.getKey("Mobile-ID", null);

                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                // The wrapped AES key arrives in encryptedDecKey as standard Base64 and is
                // decrypted with the RSA private key.
                byte[] keyData = cipher.doFinal(android.util.Base64.decode(encryptedDecKey, android.util.Base64.DEFAULT));
                SecretKeySpec secret = new SecretKeySpec(keyData, "AES");
                // The first 16 characters of the payload are used as the IV, the rest is the ciphertext
                IvParameterSpec iv = new IvParameterSpec(payload.substring(0,16).getBytes("UTF-8"));
                // Unlike the first stage, the IV here is the raw UTF-8 bytes of the first 16
                // characters, not Base64-decoded. AES/CBC needs exactly 16 bytes, so each of those
                // characters must encode to one byte or init throws.
                Cipher aesDecCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                aesDecCipher.init(Cipher.DECRYPT_MODE, secret, iv);
                byte[] bytePlainText = aesDecCipher.doFinal(Base64.decode(payload.substring(16)));
                // The plaintext bytes are decoded with the platform's default charset.
                String plainText = new String(bytePlainText);
                mRes = plainText;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return mRes;
    }

    /**
     * Posts a KeyPairTask to the UI thread so the biometric prompt is created and shown there, and
     * returns immediately.
     */
    private void startKeyGenPrompt(final AppCompatActivity activity, final String keyAlgorithm, final String mKeyAlias, final int mKeySize, final  String mSubjectDn, final String mEmail, final String mExtraValue, final String mOwnerName, final String mModulus, final String mExponent, final CompletableFuture future) {
        activity.runOnUiThread(new KeyPairTask(this, keyAlgorithm, mKeyAlias, mKeySize, activity, mSubjectDn, mEmail, mExtraValue, mOwnerName, mModulus, mExponent, future));
    }

    /**
     * Same hand-off for loading a key; KeyLoadTask completes the future with the key or with null.
     */
    private void startKeyLoadPrompt(final AppCompatActivity activity, final String mKeyAlias, CompletableFuture future) {
        activity.runOnUiThread(new KeyLoadTask(mKeyAlias, future, activity));
    }


    /**
     * This public overload always requests a key bound to user authentication; the unauthenticated
     * variant is reached only through buildCertificate.
     */
    public static KeyPair buildKeyPair(final String keyAlgorithm, final String mKeyAlias, final int mKeySize, final AppCompatActivity activity){
        return buildKeyPair(keyAlgorithm, mKeyAlias, mKeySize, activity, true);
    }

    private static KeyPair buildKeyPair(final String keyAlgorithm, final String mKeyAlias, final int mKeySize, final AppCompatActivity activity, final boolean isUserAuthRequired){
        try {
            // Any algorithm string containing "EC" selects EC and everything else RSA, the same
            // substring rule used when choosing a signature algorithm.
            final KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(
                    (!keyAlgorithm.contains("EC") ? KeyProperties.KEY_ALGORITHM_RSA : KeyProperties.KEY_ALGORITHM_EC), "AndroidKeyStore");
            KeyGenParameterSpec keyGenSpec;
            // On API 30 and later, when isUserAuthRequired is true, the key can be used only
            // within 40 seconds of a strong-biometric or device-credential authentication. The key
            // is placed in StrongBox when the device reports that feature. Below API 30 the spec
            // sets no authentication requirement, so isUserAuthRequired does not change the key
            // there.
            if (Build.VERSION.SDK_INT >= 30) {
                keyGenSpec = new KeyGenParameterSpec.Builder(mKeyAlias, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                        .setKeySize(mKeySize)
                        .setDigests(KeyProperties.DIGEST_SHA256,KeyProperties.DIGEST_SHA512)
                        .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                        .setUserAuthenticationRequired(isUserAuthRequired)
                        .setIsStrongBoxBacked(activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE))
                        .setUserAuthenticationParameters(40, KeyProperties.AUTH_DEVICE_CREDENTIAL | KeyProperties.AUTH_BIOMETRIC_STRONG)
                        .build();
            } else {
                keyGenSpec = new KeyGenParameterSpec.Builder(mKeyAlias, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                        .setKeySize(mKeySize)
                        .setDigests(KeyProperties.DIGEST_SHA256,KeyProperties.DIGEST_SHA512)
                        .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                        .build();
            }
            keyPairGenerator.initialize(keyGenSpec);
            return keyPairGenerator.generateKeyPair();
        }catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException ns){
            ns.printStackTrace();
            return null;
        }
    }
    /**
     * Verifies a SHA-256 ECDSA signature over the UTF-8 bytes of rawContent. The EC public key is
     * given as Base64 SubjectPublicKeyInfo, and signature must be in the DER form Java's
     * SHA256withECDSA produces. Returns false on a mismatch and also when decoding, key parsing or
     * verification throws.
     */
    public static boolean verifySignature(String rawPublicKey, String rawContent, byte[] signature) {
        try {
            Signature ecdsaVerify = Signature.getInstance("SHA256withECDSA");
            byte[] publicKeyBytes = Base64.decode(rawPublicKey);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("EC");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            ecdsaVerify.initVerify(publicKey);
            byte[] contentBytes = rawContent.getBytes(StandardCharsets.UTF_8);
            ecdsaVerify.update(contentBytes);
            return ecdsaVerify.verify(signature);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
    /**
     * Generates an RSA encryption key with OAEP padding under the fixed alias "mywallet". Returns
     * its Base64 public key, read back from the key store's certificate, or "" on failure.
     */
    public static String createWalletKey() {
        try{
            final KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            keyPairGenerator.initialize(new KeyGenParameterSpec.Builder("mywallet",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .build());
            KeyPair keyPair = keyPairGenerator.generateKeyPair();


            KeyStore keyStore;
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            java.security.cert.Certificate certificate = keyStore.getCertificate("mywallet");
            PublicKey publicKey = certificate.getPublicKey();
            PrivateKey privateKey = (PrivateKey) keyStore.getKey("mywallet", null);
            return Base64Codec.encode(publicKey.getEncoded());
        }catch(Exception exception){
            exception.printStackTrace();
        }
        return "";
    }
    /**
     * Creates a fresh key pair under mKeyAlias and returns a Base64 PKCS#10 request for it, or ""
     * on failure. The parameter order differs from invokeKeyGen: here modulus and exponent come
     * before ownerName. When isUserAuthRequired is true, the work goes to BackgroundTask and this
     * call blocks until the shared future completes.
     */
    public final String buildCertificate(final AppCompatActivity activity, final String mKeyAlias, final String mSubjectDn, final String keyAlgorithm, final int mKeySize, final String mEmail, final String mExtraValue, final String mModulus, final String mExponent, final String mOwnerName, final boolean isUserAuthRequired){
        String mRes = "";
        if(!isUserAuthRequired) {
            try {
                KeyStore keyStore;
                keyStore  = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // Any existing entry under the alias is removed first, so each call replaces the
                // previous key; a failed delete is only logged.
                if (keyStore.containsAlias(mKeyAlias)) {
                    keyStore.deleteEntry(mKeyAlias);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The request-building steps below match
                // KeyPairPromptCallback.onAuthenticationSucceeded, but the key is generated
                // without an authentication requirement, so it can sign right away.
                KeyPair keyPair = buildKeyPair(keyAlgorithm, mKeyAlias, mKeySize, activity, false);
                PublicKey publicKey = keyPair.getPublic();
                PrivateKey privateKey = keyPair.getPrivate();
                X500Principal subjectName = new X500Principal(mSubjectDn);
                org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder builder = new org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder(subjectName, publicKey);
                String signAlg = "SHA256withRSA";
                if(keyAlgorithm.contains("EC")){
                    signAlg = "SHA256withECDSA";
                }
                org.bouncycastle.operator.ContentSigner signers  = new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder(signAlg).build(privateKey);
                ExtensionsGenerator extGen =  new ExtensionsGenerator();
                ArrayList<GeneralName> identifier = new ArrayList<>();
                identifier.add(new GeneralName(1,mEmail));
                GeneralNames subjectAltName = new GeneralNames(identifier.toArray(new GeneralName[]{}));
                extGen.addExtension(org.bouncycastle.asn1.x509.Extension.subjectAlternativeName,false,subjectAltName);
                if (mExtraValue != null) {
                    if(!mExtraValue.equalsIgnoreCase("")) {
                        DERBMPString receiverId = new DERBMPString(mExtraValue);
                        extGen.addExtension(extensions.CertificateExtensionIds.extraValue,false, receiverId);
                    }
                }
                if (mOwnerName != null) {
                    if(!mOwnerName.equalsIgnoreCase("")) {
                        ASN1EncodableVector keyInformation = new ASN1EncodableVector();
                        keyInformation.add(new ASN1ObjectIdentifier(mOwnerName));
                        keyInformation.add(new ASN1Integer(new BigInteger(mModulus)));
                        keyInformation.add(new ASN1Integer(new BigInteger(mExponent)));
                        DERSequence inform = new DERSequence(keyInformation);
                        extGen.addExtension(extensions.CertificateExtensionIds.ownerKeyInfo,false,inform);
                    }
                }
                builder.addAttribute(org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, extGen.generate());
                byte[] cert = builder.build(signers).getEncoded();
                String pemb64  =  Base64Codec.encode(cert);
                mRes = pemb64;
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }else{
            try {
                KeyStore keyStore;
                keyStore  = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                if (keyStore.containsAlias(mKeyAlias)) {
                    keyStore.deleteEntry(mKeyAlias);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final CompletableFuture<String> future = new CompletableFuture<>();
            // The future is handed to BackgroundTask; thenAccept only logs the value on whichever
            // thread completes it.
            BackgroundTask task = new BackgroundTask(this,activity,keyAlgorithm,mKeyAlias,mKeySize,mSubjectDn,mEmail,mExtraValue,mOwnerName, mModulus,mExponent,future);
            new Thread(task).start();
            future.thenAccept(rest -> {
                Log.d("GetP", "Result: " + rest);
            });
            try {
                // Waits with no timeout. If the future completes exceptionally, the error is
                // logged and "" is returned.
                String result = future.get();
                Log.d("GetP result ", "Result: " + result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mRes;
    }

    /**
     * Signs the UTF-8 bytes of mContent with the key under mKeyAlias, using SHA256withECDSA when
     * keyAlgorithm contains "EC" and SHA256withRSA otherwise. With isUserAuthRequired true,
     * loading the key shows a prompt and blocks as loadPrivateKey does. Any failure, including a
     * null key, returns "".
     */
    public final String signData(final String mKeyAlias, final String keyAlgorithm, final String mContent, final AppCompatActivity activity, final boolean isUserAuthRequired){
        try {
            String signAlg = "SHA256withRSA";
            if(keyAlgorithm.contains("EC")){
                signAlg = "SHA256withECDSA";
            }
            Signature signature = Signature.getInstance(signAlg);
            signature.initSign(loadPrivateKey(mKeyAlias,activity,isUserAuthRequired));
            byte[] input  = mContent.getBytes(StandardCharsets.UTF_8);
            signature.update(input);
            byte[] signedBytes = signature.sign();
            // android.util.Base64.DEFAULT wraps lines every 76 characters and ends with a newline,
            // so the returned text contains line breaks.
            String signedContent = android.util.Base64.encodeToString(signedBytes, android.util.Base64.DEFAULT);
            return signedContent;
        }catch (Exception exception){
            exception.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the private-key handle for mKeyAlias, or null when the alias is missing, loading
     * fails, or the prompt ends in an error.
     */
    public final PrivateKey loadPrivateKey(final String mKeyAlias, final AppCompatActivity activity, boolean isUserAuthRequired){
        PrivateKey privateKey = null;
        if(!isUserAuthRequired) {
            try{
                KeyStore keyStore;
                keyStore  = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                privateKey = (PrivateKey) keyStore.getKey(mKeyAlias, null);
            }catch(Exception exception){
                exception.printStackTrace();
            }
        }else{
            CompletableFuture<PrivateKey> future = new CompletableFuture<>();
            // The prompt reaches the UI thread through a short-lived worker thread, and its
            // callback runs on the main executor. This path must therefore not be called from the
            // main thread, where future.get() would block the very callback that completes the
            // future.
            new Thread(() -> startKeyLoadPrompt(activity, mKeyAlias, future)).start();
            future.thenAccept(rest -> {
                Log.d("GetP", "Result: " + rest);
            });
            try {
                // Waits with no timeout, so a prompt left open keeps this thread blocked.
                PrivateKey result = future.get();
                Log.d("GetP result ", "Result: " + result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return privateKey;
    }

}
