/*
 * Declares the insert, read, count and delete operations for two kinds of stored records, log
 * history and history events, each with its own clear-all call.
 */
package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.HistoryEventInfo;
import com.telnozo.wallet.android.sdk.db.tables.LogHistoryInfo;

import java.util.ArrayList;

public interface HistoryDao {
    void insertLogHistory(LogHistoryInfo... logs);
    int countLogs(String organizationName, String userId);
    ArrayList getLogHistory();
    void clearLog();
    void insertHistoryEvents(HistoryEventInfo... events);
    void clearAllEvents();
    ArrayList getHistoryEvents();
    void deleteEvent(String event, int type, String error);
    void deleteLogHistory(String organizationName, int id, String userID);
}
