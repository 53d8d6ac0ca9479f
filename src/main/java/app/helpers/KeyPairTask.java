/*
 * Holds every input for an authenticated key-pair and CSR request. When run, it shows a biometric
 * or device-credential prompt whose callback, KeyPairPromptCallback, reads these fields and does
 * the work. The result arrives asynchronously in future: a Base64 request, a cancel marker string,
 * or an exception.
 */
package app.helpers;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import java.util.concurrent.CompletableFuture;

import androidx.core.content.ContextCompat;

public final class KeyPairTask implements Runnable {
    public final KeyStoreHelper helper;
    public final String algorithm;
    public final String keyAlias;
    public final int keySize;
    public final AppCompatActivity activity;
    public final String subjectDn;
    public final String email;
    public final String extraValue;
    public final String ownerName;
    public final String modulus;
    public final String exponent;
    /**
     * Completed by KeyPairPromptCallback; nothing in this class completes it.
     */
    public final CompletableFuture future;
    public KeyPairTask(final KeyStoreHelper helper, final String algorithm, final String keyAlias, final int keySize, final AppCompatActivity activity, final String subjectDn, final String email, final String extraValue, final String ownerName, final String modulus, final String exponent, final CompletableFuture future){
        this.helper = helper;
        this.algorithm = algorithm;
        this.keyAlias = keyAlias;
        this.keySize = keySize;
        this.activity = activity;
        this.subjectDn = subjectDn;
        this.email = email;
        this.extraValue = extraValue;
        this.ownerName = ownerName;
        this.modulus = modulus;
        this.exponent = exponent;
        this.future = future;
    }
    @Override
    public final void run() {
        // Accepts strong biometrics or the device credential, with no extra confirmation step
        // after a passive biometric match.
        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Biometric authentication")
                .setSubtitle("Authenticate to generate key pair")
                .setDescription("Use biometric authentication to securely generate the key pair")
                .setConfirmationRequired(false)
                .setAllowedAuthenticators(BIOMETRIC_STRONG | DEVICE_CREDENTIAL)
                .build();
        BiometricPrompt.AuthenticationCallback promptCallback = new KeyPairPromptCallback(this);
        // Callbacks are dispatched on the activity's main executor;
        // KeyStoreHelper.startKeyGenPrompt posts this task with runOnUiThread, so the prompt is
        // also created on the UI thread.
        BiometricPrompt biometricPrompt = new BiometricPrompt(this.activity, ContextCompat.getMainExecutor(this.activity), promptCallback);
        biometricPrompt.authenticate(promptInfo);
    }
}
