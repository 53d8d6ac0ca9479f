/*
 * Reads one organization's branding rows through the DAO taken once from the AppDataBase
 * singleton; that DAO is also exposed as a public field.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import android.content.Context;

import app.dao.BrandingInfoDao;

import com.telnozo.wallet.android.sdk.db.tables.BrandingInfo;

import java.util.List;

/**
 * Wraps the branding DAO of the shared AppDataBase.
 */
public final class VisualTemplateRepository {

    public final BrandingInfoDao dao;

    public VisualTemplateRepository(Context context) {
        dao = AppDataBase.getInstance(context).brandingInfoDao();
    }

    public List<BrandingInfo> getBrandingInfo(String organizationName) {
        return dao.findAllByOrganizationName(organizationName);
    }
}
