package app.data

/**
 * Data-access object of the local "receiptdb" database for the user's receipts
 * (LocalDatabase.userDao()); handed to PaymentRepository and PaymentStatusPolling, which call none
 * of its queries yet.
 */
interface UserDao
