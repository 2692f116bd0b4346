package app.callbacks;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import bo.app.l1_2;

import java.io.IOException;
import java.util.ArrayList;

import java.nio.charset.StandardCharsets;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Holds no state, so the four shared instances behave alike. Each serves a different interface
 * through its own method: cursor mapping, JSON parsing or failure reporting.
 */
// td.d = gms OnFailureListener. The other two were private interfaces of the libraries that built
// them (datatransport's SQLiteEventStore.Function, Crashlytics' report JSON ObjectParser): the
// methods stay as plain methods here.
public final class RecordConverters implements OnFailureListener {
    public static final RecordConverters INSTANCE = new RecordConverters();
    public static final RecordConverters CURSOR_MAPPER = new RecordConverters();
    public static final RecordConverters JSON_PARSER = new RecordConverters();
    public static final RecordConverters FAILURE_LISTENER = new RecordConverters();

    /**
     * Appends to the caller's builder and returns all of its text. For example, "ab" plus "c" and
     * '/' gives "abc/".
     */
    public static String appendWithChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Maps every row after the cursor's current position, so rows already passed are skipped. An
     * empty cursor yields an empty list. Column 0 is never read.
     */
    public Object apply(Object obj) {
        final Cursor cursor = (Cursor) obj;
        final ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            TransportContext.Builder builder = TransportContext.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
            TransportContext.Builder contextBuilder = builder;
            String string = cursor.getString(3);
            // A null column stays null rather than becoming an empty array. Flag 0 is
            // Base64.DEFAULT.
            contextBuilder.setExtras(string == null ? null : Base64.decode(string, 0));
            arrayList.add(contextBuilder.build());
        }
        return arrayList;
    }

    @Override // OnFailureListener
    public void onFailure(Exception exc) {
        l1_2.b(exc);
    }

    public Object a(JsonReader jsonReader) throws IOException {
        BinaryImage builder = new BinaryImage();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.hashCode();
            char key = 65535;
            // The hash only narrows the candidates. The equals check guards against collisions,
            // and an unmatched name keeps 65535 and is skipped.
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
                        // An explicit null name is rejected instead of being stored.
                        throw new NullPointerException("Null name");
                    }
                case 1:
                    builder.b = jsonReader.nextLong();
                    break;
                case 2:
                    // The uuid arrives Base64 encoded with flag 2 (NO_WRAP), and the decoded bytes
                    // become the string.
                    builder.d = new String(Base64.decode(jsonReader.nextString(), 2), StandardCharsets.UTF_8);
                    break;
                case 3:
                    builder.a = jsonReader.nextLong();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace so the reader is positioned for whatever follows this object.
        jsonReader.endObject();
        return builder.a();
    }

    /**
     * A crash report's binary image (Crashlytics' report model, which is not on the class path):
     * a = baseAddress, b = size, c = name, d = uuid; a() returns the finished image.
     */
    public static final class BinaryImage {
        public long a;
        public long b;
        public String c;
        public String d;

        public BinaryImage a() {
            if (c == null) {
                throw new IllegalStateException("Missing required properties: name");
            }
            return this;
        }
    }
}
