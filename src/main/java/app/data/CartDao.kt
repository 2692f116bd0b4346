package app.data

/**
 * Data-access object of the local "receiptdb" database for payment data (LocalDatabase.cartDao());
 * handed to PaymentRepository and the payment-detail screen, which call none of its queries yet.
 */
interface CartDao
