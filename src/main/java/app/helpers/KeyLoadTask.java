/*
 * Shows a biometric or device-credential prompt and, once the user authenticates, reads the
 * private key stored under keyAlias in AndroidKeyStore and completes the shared future with it.
 * run builds the prompt and registers a callback whose methods run on the activity's main
 * executor. The future is completed with null on a prompt error or a key-store failure, so the
 * waiting caller gets null rather than an exception.
 */
package app.helpers;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.concurrent.CompletableFuture;

import androidx.core.content.ContextCompat;

public final class KeyLoadTask implements Runnable {
    public final String keyAlias;
    /**
     * Shared with the caller that waits on it; the callback below completes it with the PrivateKey
     * or with null.
     */
    public final CompletableFuture future;
    public final AppCompatActivity activity;
    public KeyLoadTask(final String keyAlias, CompletableFuture future, final AppCompatActivity activity){
        this.keyAlias = keyAlias;
        this.future = future;
        this.activity = activity;
    }
    @Override
    public final void run() {
        // Strong biometrics or the device PIN, pattern or password are accepted, and no extra
        // confirmation tap is asked after a passive biometric match.
        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Biometric authentication")
                .setSubtitle("Authenticate to consent")
                .setDescription("Use biometric authentication to securely load the key pair")
                .setConfirmationRequired(false)
                .setAllowedAuthenticators(BIOMETRIC_STRONG | DEVICE_CREDENTIAL)
                .build();
        BiometricPrompt.AuthenticationCallback promptCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public final void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                future.complete(null);
            }
            // A rejected biometric attempt leaves the prompt open for another try, so the future
            // stays pending here.
            @Override
            public final void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }

            @Override
            public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                try{
                    KeyStore keyStore;
                    keyStore  = KeyStore.getInstance("AndroidKeyStore");
                    // Loading with null is how the AndroidKeyStore provider is initialised; its
                    // keys stay inside the platform key store, and getKey returns a handle to use
                    // with it, so the null password is expected.
                    keyStore.load(null);
                    PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyAlias, null);
                    Log.e("PublicKey getPrivateKey: ", String.valueOf(privateKey));
                    future.complete(privateKey);
                }catch(Exception exception){
                    exception.printStackTrace();
                    future.complete(null);
                }
            }
        };

        // The prompt is created on whatever thread calls run; KeyStoreHelper posts this task with
        // runOnUiThread.
        BiometricPrompt biometricPrompt = new BiometricPrompt(this.activity, ContextCompat.getMainExecutor(this.activity), promptCallback);
        biometricPrompt.authenticate(promptInfo);
    }
}
