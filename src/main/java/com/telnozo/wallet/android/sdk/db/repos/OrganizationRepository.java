/*
 * Holds the OrganizationDao from AppDataBase.getInstance(context); the user repositories read
 * organization rows through its organizationDao field.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import app.dao.OrganizationDao;

import android.content.Context;

public final class OrganizationRepository {

  /**
   * All three fields share one instance.
   */
  public  final OrganizationDao organizationDao;
    public final OrganizationDao dao;
    public final OrganizationDao organizationDaos;

    public OrganizationRepository(Context context) {
        organizationDao = dao = organizationDaos = AppDataBase.getInstance(context).organizationDao();
    }


}
