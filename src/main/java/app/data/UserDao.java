package app.data;

import androidx.room.Dao;

/**
 * Data-access object of the local "receiptdb" database for the user's receipts
 * (LocalDatabase.userDao()); handed to PaymentRepository and PaymentStatusPolling, which call none
 * of its queries yet, so it declares none. Room writes its implementation, UserDao_Impl.
 */
@Dao
public interface UserDao {
}
