/*
 * One stateless class fills several interface roles. It maps a database cursor to a list of built
 * records, parses one JSON object into a built record, and passes exceptions to l1_2.b. It also
 * has a small string helper.
 */
package app.callbacks;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import bo.app.l1_2;

import java.io.IOException;
import java.util.ArrayList;

import pg.a0_2;

import qb.i_2;

import xb.q_2;

public final class RecordConverters implements td.d_2, q_2.a_2, qg.a_2.a_3 {
    /**
     * The class has no fields, so the four instances behave the same; only the name marks the role
     * each is used for.
     */
    public static final RecordConverters INSTANCE = new RecordConverters();
    public static final RecordConverters CURSOR_MAPPER = new RecordConverters();
    public static final RecordConverters JSON_PARSER = new RecordConverters();
    public static final RecordConverters FAILURE_LISTENER = new RecordConverters();

    /**
     * Returns the whole builder contents, not just the appended part; a builder holding "a", given
     * "b" and 'c', returns "abc".
     */
    public static String appendWithChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public Object apply(Object obj) {
        final Cursor cursor = (Cursor) obj;
        final nb.b_2 encoding = q_2.f;
        final ArrayList arrayList = new ArrayList();
        // Reads from the cursor's current position to its end, one record per row; an empty cursor
        // gives an empty list. Columns 1, 2 and 3 must hold a string, an int priority and nullable
        // Base64 text.
        while (cursor.moveToNext()) {
            qb.q_2.a_2 builder = qb.q_2.a();
            builder.a(cursor.getString(1));
            nb.d_2 priority = ac.a_2.b(cursor.getInt(2));
            i_2.a_2 contextBuilder = (i_2.a_2) builder;
            contextBuilder.c = priority;
            String string = cursor.getString(3);
            // A null column gives null bytes instead of a decode error.
            contextBuilder.b = string == null ? null : Base64.decode(string, 0);
            arrayList.add(contextBuilder.b());
        }
        return arrayList;
    }

    public void b(Exception exc) {
        l1_2.b(exc);
    }

    public Object a(JsonReader jsonReader) throws IOException {
        ah.d_2 encoder = qg.a_2.a;
        pg.n_2.a_2 builder = new pg.n_2.a_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.hashCode();
            char key = 65535;
            // Each hash case is confirmed with equals, since different strings can share a hash;
            // with no match the key keeps char's largest value and the value is skipped by the
            // default branch.
            switch (nextName.hashCode()) {
                case 3373707:
                    if (nextName.equals("name")) {
                        key = 0;
                        break;
                    }
                    break;
                case 3530753:
                    if (nextName.equals("size")) {
                        key = 1;
                        break;
                    }
                    break;
                case 3601339:
                    if (nextName.equals("uuid")) {
                        key = 2;
                        break;
                    }
                    break;
                case 614706115:
                    if (nextName.equals("baseAddress")) {
                        key = 3;
                        break;
                    }
                    break;
            }
            switch (key) {
                case 0:
                    String nextString = jsonReader.nextString();
                    if (nextString != null) {
                        builder.c = nextString;
                        break;
                    } else {
                        // A JSON null name is rejected here rather than being stored in the
                        // builder.
                        throw new NullPointerException("Null name");
                    }
                case 1:
                    builder.b = jsonReader.nextLong();
                    break;
                case 2:
                    // The uuid arrives as Base64 text, is decoded to bytes without line wrapping,
                    // and is read back as a string in the charset held by a0_2.a.
                    builder.d = new String(Base64.decode(jsonReader.nextString(), 2), a0_2.a);
                    break;
                case 3:
                    builder.a = jsonReader.nextLong();
                    break;
                default:
                    // Unknown keys have their value skipped so the reader is positioned at the
                    // next name.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Fields missing from the JSON keep whatever the builder starts with.
        return builder.a();
    }
}
