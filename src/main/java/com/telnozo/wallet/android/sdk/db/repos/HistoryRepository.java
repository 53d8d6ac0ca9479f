/*
 * Reads and writes event and log history in a per-user database, which UserDataBase.getInstance
 * opens by organization name and AppUtils.databaseHash of organization and user ID. Both
 * constructors make sure the app database exists. Only the three-argument constructor also opens a
 * user database; it prints and swallows any failure, which leaves historyDao null. Each method
 * opens the database for the organization and user it is given, and every method except addLog
 * stores that DAO in historyDao, so the field reflects the last call.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import android.content.Context;

import app.dao.HistoryDao;

import app.helpers.AppUtils;

import com.telnozo.wallet.android.sdk.db.tables.HistoryEventInfo;
import com.telnozo.wallet.android.sdk.db.tables.LogHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public final class HistoryRepository {

    public HistoryDao historyDao;
    public Context context;

    /**
     * Sets only the context; historyDao stays null until a method opens a user database.
     */
    public HistoryRepository(Context context) {
        this.context = context;
        AppDataBase appDataBase = AppDataBase.getInstance(context);
        appDataBase.ensureCreated();
    }

    public HistoryRepository(String organizationName, String userId, Context context) {
        try {
            this.context = context;
            AppDataBase appDataBase = AppDataBase.getInstance(context);
            appDataBase.ensureCreated();
            UserDataBase db = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userId), context);
            historyDao = db.historyDao();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inserts only when countLogs finds no row for the entry's timestamp and user, so a second
     * entry with the same timestamp for that user is dropped. It works through a local DAO,
     * leaving the historyDao field untouched, and prints and swallows any exception.
     */
    public void addLog(LogHistoryInfo logHistoryInfo) {
        try {
            UserDataBase db = UserDataBase.getInstance(logHistoryInfo.organizationName, AppUtils.databaseHash(logHistoryInfo.organizationName, logHistoryInfo.userID), context);
            HistoryDao historyDao = db.historyDao();
            int count = historyDao.countLogs(logHistoryInfo.timeStamp, logHistoryInfo.userID);
            if (count == 0)  // No record found, insert
            {
                historyDao.insertLogHistory(logHistoryInfo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes the organization, id and user to deleteLogHistory. Unlike addLog, this method and the
     * ones below let exceptions reach the caller.
     */
    public void updateEventStatus(String organizationName, int id, String userID) {
        UserDataBase db = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userID), context);
        historyDao = db.historyDao();
        historyDao.deleteLogHistory(organizationName, id, userID);
    }

    public void clearHistory(String organizationName, String userID) {
        UserDataBase db = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userID), context);
        historyDao = db.historyDao();
        historyDao.clearAllEvents();
    }

    public void deleteEvent(String organizationName, int id, String userID) {
        UserDataBase db = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userID), context);
        historyDao = db.historyDao();
        historyDao.deleteEvent(organizationName, id, userID);
    }

    public void clearLogs(String organizationName, String userID) {
        UserDataBase db = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userID), context);
        historyDao = db.historyDao();
        historyDao.clearLog();
    }

    /**
     * The list created first is replaced by the DAO result, so the return value is exactly what
     * getHistoryEvents yields.
     */
    public List<HistoryEventInfo> getHistoryEvents(String organizationName, String userID) {
        List<HistoryEventInfo> historyEventInfoList = new ArrayList<>();
        UserDataBase db = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userID), context);
        historyDao = db.historyDao();
        historyEventInfoList = historyDao.getHistoryEvents();
        return historyEventInfoList;
    }

    public List<LogHistoryInfo> getLogHistory(String organizationName, String userID) {
        List<LogHistoryInfo> logHistoryInfo = new ArrayList<>();
        UserDataBase db = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userID), context);
        historyDao = db.historyDao();
        logHistoryInfo = historyDao.getLogHistory();
        return logHistoryInfo;
    }

}
