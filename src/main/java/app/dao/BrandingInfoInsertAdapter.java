/*
 * Turns one BrandingInfo into an INSERT of a branding_info row covering all thirteen columns.
 * Room's adapter compiles the SQL from createQuery and calls bind for each entity before executing
 * it. The placeholder numbers in bind must therefore follow the column order in the SQL text.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.BrandingInfo;

public final class BrandingInfoInsertAdapter extends EntityInsertionAdapter {
    public BrandingInfoInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict throw and undo this statement. nullif(?, 0) stores
        // NULL in id when the entity's id is 0, so id 7 inserts 7 but id 0 inserts NULL.
        return "INSERT OR ABORT INTO `branding_info` (`id`,`logo`,`bgImg`,`bgColor`,`policyStatement`,`language`,`issuerPublicKey`,`issuerKeyAlgorithm`,`issuerCertificate`,`masterId`,`isMaster`,`host`,`organizationName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        // The cast throws ClassCastException if the adapter is handed anything other than a
        // BrandingInfo.
        BrandingInfo entity = (BrandingInfo) object;
        // id is bound as a long with no null check; position 1 is the placeholder inside nullif.
        statement.bindLong(1, entity.id);

        // Positions 2 to 13 follow the column list in order, and each null field is bound as SQL
        // NULL.
        if (entity.logo == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.logo);
        }

        if (entity.bgImg == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.bgImg);
        }

        if (entity.bgColor == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.bgColor);
        }

        if (entity.policyStatement == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.policyStatement);
        }

        if (entity.language == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.language);
        }

        if (entity.issuerPublicKey == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.issuerPublicKey);
        }

        if (entity.issuerKeyAlgorithm == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.issuerKeyAlgorithm);
        }

        if (entity.issuerCertificate == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.issuerCertificate);
        }

        if (entity.masterId == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.masterId);
        }

        if (entity.isMaster == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.isMaster);
        }

        if (entity.host == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.host);
        }

        if (entity.organizationName == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.organizationName);
        }
    }
}
