package com.app.tgtg.gateway.local;

import app.data.CartDao;
import app.data.UserDao;

/**
 * The app's local database "receiptdb" and its two DAOs. Room is not on the compile class path
 * yet, so this is a plain holder: the DAOs declare no queries (no caller runs one), and each
 * migration records only the versions it moves between (7 to 17; versions 1 to 6 are dropped and
 * rebuilt, as ApplicationComponent's fallbackToDestructiveMigrationFrom(1..6) says). With Room on
 * the class path this becomes an abstract @Database class extending RoomDatabase, and the
 * migrations androidx.room.migration.Migration subclasses.
 */
public class LocalDatabase {
    public static final String NAME = "receiptdb";

    public static final int VERSION = 17;

    public static final Migration firstMigration = new Migration(7, 8);
    public static final Migration secondMigration = new Migration(8, 9);
    public static final Migration thirdMigration = new Migration(9, 10);
    public static final Migration fourthMigration = new Migration(10, 11);
    public static final Migration fifthMigration = new Migration(11, 12);
    public static final Migration sixthMigration = new Migration(12, 13);
    public static final Migration seventhMigration = new Migration(13, 14);
    public static final Migration eighthMigration = new Migration(14, 15);
    public static final Migration ninthMigration = new Migration(15, 16);
    public static final Migration tenthMigration = new Migration(16, 17);

    private final CartDao cartDao = new CartDao() { };

    private final UserDao userDao = new UserDao() { };

    public CartDao cartDao() {
        return cartDao;
    }

    public UserDao userDao() {
        return userDao;
    }

    /** A step of the schema from startVersion to endVersion. */
    public static final class Migration {
        public final int startVersion;
        public final int endVersion;

        public Migration(int startVersion, int endVersion) {
            this.startVersion = startVersion;
            this.endVersion = endVersion;
        }
    }
}
