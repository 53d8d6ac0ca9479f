/*
 * Room entity that stores one organization's branding and issuer data. Every value is a String
 * column in a table that takes the class name BrandingInfo. The fields are public, so Room can map
 * them directly. The getters and setters below only read or write those same fields and add no
 * checks or conversion.
 */
package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class BrandingInfo {

    /**
     * Room assigns this key on insert while it is still 0, so new rows should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String host;
    public String masterId;
    /**
     * Kept as a String rather than a boolean, so callers compare text values; it is null when
     * never set.
     */
    public String isMaster;
    public String organizationName;
    public String bgImg;
    public String bgColor;
    public String logo;
    public String policyStatement;
    /**
     * The issuer key, its algorithm and its certificate are stored as plain strings, and this
     * class does no encoding or parsing of them.
     */
    public String issuerPublicKey;
    public String issuerCertificate;
    public String language;
    public String issuerKeyAlgorithm;

    public String getLogo() {
        return logo;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getPolicyStatement() {
        return policyStatement;
    }

    public String getLanguage() {
        return language;
    }

    public String getIssuerPublicKey() {
        return issuerPublicKey;
    }

    public String getIssuerKeyAlgorithm() {
        return issuerKeyAlgorithm;
    }

    public String getIssuerCertificate() {
        return issuerCertificate;
    }

    public String getMasterId() {
        return masterId;
    }

    public String getIsMaster() {
        return isMaster;
    }

    public String getHost() {
        return host;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setPolicyStatement(String policyStatement) {
        this.policyStatement = policyStatement;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setIssuerPublicKey(String issuerPublicKey) {
        this.issuerPublicKey = issuerPublicKey;
    }

    public void setIssuerKeyAlgorithm(String issuerKeyAlgorithm) {
        this.issuerKeyAlgorithm = issuerKeyAlgorithm;
    }

    public void setIssuerCertificate(String issuerCertificate) {
        this.issuerCertificate = issuerCertificate;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
}
