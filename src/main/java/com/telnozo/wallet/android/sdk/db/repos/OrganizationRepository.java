package com.telnozo.wallet.android.sdk.db.repos;

import app.dao.OrganizationDao;

import android.content.Context;

/**
 * Exposes the organization DAO directly. Other repositories read the organization list through it.
 */
public final class OrganizationRepository {

  public  final OrganizationDao organizationDao;

    public OrganizationRepository(Context context) {
        organizationDao = AppDataBase.getInstance(context).organizationDao();
    }


}
