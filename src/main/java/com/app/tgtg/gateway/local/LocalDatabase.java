package com.app.tgtg.gateway.local;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.data.CartDao;
import app.data.UserDao;

/**
 * The app's local database "receiptdb" and its two DAOs; Room writes LocalDatabase_Impl.
 * ApplicationComponent builds it with the ten migrations below and
 * fallbackToDestructiveMigrationFrom(1..6): a database at version 1 to 6 is dropped and rebuilt, one at
 * version 7 or later is migrated step by step to {@link #VERSION}.
 */
@Database(entities = {ReceiptEntity.class}, version = LocalDatabase.VERSION, exportSchema = false)
public abstract class LocalDatabase extends RoomDatabase {
    public static final String NAME = "receiptdb";

    public static final int VERSION = 17;

    // The schema of this build (the one table of ReceiptEntity) is the same at every version from 7
    // to 17: no earlier schema is known, so each step 7->8 ... 16->17 changes nothing and its body is
    // empty. A step that changes the schema gets its SQL here, and a new version its own migration.
    public static final Migration firstMigration = new NoChange(7, 8);
    public static final Migration secondMigration = new NoChange(8, 9);
    public static final Migration thirdMigration = new NoChange(9, 10);
    public static final Migration fourthMigration = new NoChange(10, 11);
    public static final Migration fifthMigration = new NoChange(11, 12);
    public static final Migration sixthMigration = new NoChange(12, 13);
    public static final Migration seventhMigration = new NoChange(13, 14);
    public static final Migration eighthMigration = new NoChange(14, 15);
    public static final Migration ninthMigration = new NoChange(15, 16);
    public static final Migration tenthMigration = new NoChange(16, 17);

    public abstract CartDao cartDao();

    public abstract UserDao userDao();

    /** A version step across which the schema stays the same. */
    private static final class NoChange extends Migration {
        NoChange(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    }
}
