/*
 * Gives the process one Room database for documents, stored in the file named by DATABASE_NAME and
 * opened through SQLCipher's SupportFactory. getDocumentDao hands out the DAO for the document
 * table.
 */
package com.miterix.utils.mdl.document;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

abstract class DocumentDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "mdoc-document-database";
    public abstract DocumentDao getDocumentDao();
    private static volatile DocumentDatabase INSTANCE;

    public DocumentDatabase() {}

    public static DocumentDatabase getDatabase(final Context context) {
        // Double-checked locking: the volatile read skips the lock once INSTANCE is set. The
        // second check inside the lock stops two threads that both saw null from building two
        // databases.
        if (INSTANCE == null) {
            synchronized (DocumentDatabase.class) {
                if (INSTANCE == null) {
                    SupportFactory factory = new SupportFactory(SQLiteDatabase.getBytes(DATABASE_NAME.toCharArray()));
                    // The application context keeps the instance from holding on to an Activity.
                    // allowMainThreadQueries lets the synchronous DAO methods run on the main
                    // thread, which Room otherwise rejects.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            DocumentDatabase.class, DATABASE_NAME).allowMainThreadQueries().openHelperFactory(factory).build();
                }
            }
        }
        return INSTANCE;
    }
}
