package com.app.tgtg.gateway.local;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A receipt kept in the local "receiptdb" database, known by its id. Room refuses a database
 * without entities and no caller reads or writes a receipt yet, so this row holds only its key.
 */
@Entity(tableName = "receipts")
public class ReceiptEntity {
    @PrimaryKey
    @NonNull
    public String id;

    public ReceiptEntity(@NonNull String id) {
        this.id = id;
    }
}
