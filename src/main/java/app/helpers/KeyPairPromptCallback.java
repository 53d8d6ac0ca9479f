package app.helpers;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;

import javax.security.auth.x500.X500Principal;

import asn1.Asn1IntegerValue;
import asn1.Asn1NameString;
import asn1.Asn1SequenceValue;
import asn1.Asn1TextString;
import asn1.Asn1ValueList;

import x509.ExtensionsBuilder;
import x509.GeneralName;
import x509.GeneralNames;

public final class KeyPairPromptCallback extends BiometricPrompt.AuthenticationCallback {
    public final KeyPairTask task;
    public KeyPairPromptCallback(KeyPairTask task) {
        this.task = task;
    }
    @Override
    public final void onAuthenticationError(int errCode, @NonNull CharSequence errString) {
        super.onAuthenticationError(errCode, errString);
        if(errCode == BiometricPrompt.ERROR_CANCELED){
            this.task.future.complete("ERROR_CANCELED");
        }
        else if(errCode == BiometricPrompt.ERROR_USER_CANCELED){
            this.task.future.complete("ERROR_USER_CANCELED");
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        try{
            KeyPair keyPair = this.task.helper.buildKeyPair(this.task.algorithm,this.task.keyAlias,this.task.keySize,this.task.activity);
            PublicKey publicKey = keyPair.getPublic();
            PrivateKey privateKey = keyPair.getPrivate();
            X500Principal subjectName = new X500Principal(this.task.subjectDn);
            request.RequestBuilder builder = new keyrequest.KeyRequestBuilder(subjectName, publicKey);
            String signAlg = "SHA256withRSA";
            if(this.task.algorithm.contains("EC")){
                signAlg = "SHA256withECDSA";
            }
            signer.RequestSigner signers  = new signerbuilder.RequestSignerBuilder(signAlg).build(privateKey);
            ExtensionsBuilder extGen =  new ExtensionsBuilder();
            ArrayList<GeneralName> identifier = new ArrayList<>();
            identifier.add(new GeneralName(1, this.task.email));
            GeneralNames subjectAltName = new GeneralNames(identifier.toArray(new GeneralName[]{}));
            extGen.addExtension(rk.p_2.X,false,subjectAltName);
            if ( this.task.extraValue != null) {
                if(!this.task.extraValue.equalsIgnoreCase("")) {
                    Asn1TextString receiverId = new Asn1TextString(this.task.extraValue);
                    extGen.addExtension(extensions.CertificateExtensionIds.extraValue,false, receiverId);
                }
            }
            if (this.task.ownerName != null) {
                if(!this.task.ownerName.equalsIgnoreCase("")) {
                    Asn1ValueList keyInformation = new Asn1ValueList();
                    keyInformation.add(new Asn1NameString(this.task.ownerName));
                    keyInformation.add(new Asn1IntegerValue(new BigInteger(this.task.modulus)));
                    keyInformation.add(new Asn1IntegerValue(new BigInteger(this.task.exponent)));
                    Asn1SequenceValue infoA = new Asn1SequenceValue(keyInformation);
                    extGen.addExtension(extensions.CertificateExtensionIds.ownerKeyInfo,false,infoA);
                }
            }
            builder.addAttribute(pkcs.AttributeIds.extensionRequest, extGen.build());
            byte[] cert = builder.build(signers).getEncoded();
            this.task.future.complete(Base64Codec.encode(cert));
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }
};
