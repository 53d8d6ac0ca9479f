/*
 * Lets Room's insertion adapter write UserAttributesInfo entities into userattributes_info:
 * createQuery supplies the eighteen-column insert, and bind fills its placeholders from one
 * entity, once for each entity inserted. Unlike the notification adapter, this insert does not
 * replace a conflicting row. OR ABORT fails the statement and throws, and the transaction in
 * UserAttributesDaoImpl.insert then rolls back every entity from that call. For example, if the
 * second of three entities conflicts, none of the three are kept.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.UserAttributesInfo;

public final class UserAttributesInsertAdapter extends EntityInsertionAdapter<UserAttributesInfo> {
  public UserAttributesInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif writes an idNo of 0 as NULL rather than 0; any other idNo is written as given.
    return "INSERT OR ABORT INTO `userattributes_info` (`idNo`,`name`,`value`,`organizationName`,`firstName`,`middleName`,`lastName`,`mothersMaidenName`,`email`,`dateOfBirth`,`nationality`,`placeOfBirth`,`gender`,`contact`,`address`,`veteran`,`organDonor`,`bloodType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, UserAttributesInfo entity) {
    // Indexes start at 1 and follow the column list in createQuery, so adding a column shifts
    // every later index; each null string field is bound as SQL NULL.
    statement.bindLong(1, entity.idNo);
    if (entity.name == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.name);
    }
    if (entity.value == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.value);
    }
    if (entity.organizationName == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.organizationName);
    }
    if (entity.firstName == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.firstName);
    }
    if (entity.middleName == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.middleName);
    }
    if (entity.lastName == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.lastName);
    }
    if (entity.mothersMaidenName == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.mothersMaidenName);
    }
    if (entity.email == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.email);
    }
    if (entity.dateOfBirth == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.dateOfBirth);
    }
    if (entity.nationality == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.nationality);
    }
    if (entity.placeOfBirth == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.placeOfBirth);
    }
    if (entity.gender == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.gender);
    }
    if (entity.contact == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, entity.contact);
    }
    if (entity.address == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.address);
    }
    // Each of the two booleans is bound as an integer, 1 for true and 0 for false, and never as
    // NULL.
    final int _tmp = entity.veteran ? 1 : 0;
    statement.bindLong(16, _tmp);
    final int _tmp_1 = entity.organDonor ? 1 : 0;
    statement.bindLong(17, _tmp_1);
    if (entity.bloodType == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, entity.bloodType);
    }
  }
}
