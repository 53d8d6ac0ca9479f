/*
 * Finishes key-pair creation after the prompt started by KeyPairTask succeeds. It generates a
 * fresh key pair under the task's alias, builds and signs a PKCS#10 certification request for it,
 * and completes the task's future with the encoded request. All inputs come from the public fields
 * of the KeyPairTask passed in. Cancellations complete the future with a marker string and other
 * errors complete it exceptionally, so whoever reads the future must handle three kinds of
 * outcome.
 */
package app.helpers;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERBMPString;
import org.bouncycastle.asn1.ASN1EncodableVector;

import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;

public final class KeyPairPromptCallback extends BiometricPrompt.AuthenticationCallback {
    public final KeyPairTask task;
    public KeyPairPromptCallback(KeyPairTask task) {
        this.task = task;
    }
    @Override
    public final void onAuthenticationError(int errCode, @NonNull CharSequence errString) {
        super.onAuthenticationError(errCode, errString);
        // Both cancel codes resolve normally with "ERROR_CANCELED" or "ERROR_USER_CANCELED", so a
        // reader of the future receives these strings as if they were results and must check for
        // them. Any other error code surfaces as an exception carrying the prompt's message.
        if(errCode == BiometricPrompt.ERROR_CANCELED){
            this.task.future.complete("ERROR_CANCELED");
        }
        else if(errCode == BiometricPrompt.ERROR_USER_CANCELED){
            this.task.future.complete("ERROR_USER_CANCELED");
        }
        else {
            this.task.future.completeExceptionally(new Exception(errString.toString()));
        }
    }

    /**
     * A non-matching biometric does not end the prompt, so nothing completes here.
     */
    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        try{
            // The public four-argument buildKeyPair always asks for a key bound to user
            // authentication, which is why key generation and the signing below happen only after
            // the prompt succeeds.
            KeyPair keyPair = this.task.helper.buildKeyPair(this.task.algorithm,this.task.keyAlias,this.task.keySize,this.task.activity);
            PublicKey publicKey = keyPair.getPublic();
            PrivateKey privateKey = keyPair.getPrivate();
            X500Principal subjectName = new X500Principal(this.task.subjectDn);
            org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder builder = new org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder(subjectName, publicKey);
            // The algorithm string is tested by substring, so any value containing "EC" selects
            // ECDSA and everything else selects RSA.
            String signAlg = "SHA256withRSA";
            if(this.task.algorithm.contains("EC")){
                signAlg = "SHA256withECDSA";
            }
            org.bouncycastle.operator.ContentSigner signers  = new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder(signAlg).build(privateKey);
            ExtensionsGenerator extGen =  new ExtensionsGenerator();
            ArrayList<GeneralName> identifier = new ArrayList<>();
            // Tag 1 is rfc822Name, so the email is carried as an email-address subject alternative
            // name.
            identifier.add(new GeneralName(1, this.task.email));
            GeneralNames subjectAltName = new GeneralNames(identifier.toArray(new GeneralName[]{}));
            extGen.addExtension(org.bouncycastle.asn1.x509.Extension.subjectAlternativeName,false,subjectAltName);
            // Null and empty values both skip this extension; the same holds for ownerName below.
            if ( this.task.extraValue != null) {
                if(!this.task.extraValue.equalsIgnoreCase("")) {
                    DERBMPString receiverId = new DERBMPString(this.task.extraValue);
                    extGen.addExtension(extensions.CertificateExtensionIds.extraValue,false, receiverId);
                }
            }
            if (this.task.ownerName != null) {
                if(!this.task.ownerName.equalsIgnoreCase("")) {
                    ASN1EncodableVector keyInformation = new ASN1EncodableVector();
                    // ownerName must be a dotted OID string such as "1.2.3", and modulus and
                    // exponent must be decimal integer strings; a malformed or null value throws
                    // here and the future completes exceptionally.
                    keyInformation.add(new ASN1ObjectIdentifier(this.task.ownerName));
                    keyInformation.add(new ASN1Integer(new BigInteger(this.task.modulus)));
                    keyInformation.add(new ASN1Integer(new BigInteger(this.task.exponent)));
                    DERSequence infoA = new DERSequence(keyInformation);
                    extGen.addExtension(extensions.CertificateExtensionIds.ownerKeyInfo,false,infoA);
                }
            }
            // The extensions go into the PKCS#9 extensionRequest attribute, the standard way a CSR
            // asks the issuer to include them in the certificate.
            builder.addAttribute(org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, extGen.generate());
            byte[] cert = builder.build(signers).getEncoded();
            // The DER-encoded request is returned as Base64 text through Base64Codec, without PEM
            // header lines.
            this.task.future.complete(Base64Codec.encode(cert));
        }catch (Exception exception){
            exception.printStackTrace();
            this.task.future.completeExceptionally(exception);
        }
    }
};
