package app.data;

import androidx.room.Dao;

/**
 * Data-access object of the local "receiptdb" database for payment data (LocalDatabase.cartDao());
 * handed to PaymentRepository and the payment-detail screen, which call none of its queries yet, so
 * it declares none. Room writes its implementation, CartDao_Impl.
 */
@Dao
public interface CartDao {
}
