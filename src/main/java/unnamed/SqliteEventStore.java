/*
 * Keeps analytics events, their metadata and dropped-event counts in three SQLite tables created
 * on construction. loadEvents reads one context's events in row-id order, toInClause formats ids
 * for a SQL IN list, and recordDropped adds to a counter kept per source and reason.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;

/** Analytics events, their metadata and the counts of dropped events, in SQLite. */
public final class SqliteEventStore {
    public final SQLiteDatabase database;
    public final StoreConfig config;

    public SqliteEventStore(SQLiteDatabase database, StoreConfig config) {
        this.database = database;
        this.config = config;
        // With foreign keys on, deleting an events row also removes its event_metadata rows
        // through ON DELETE CASCADE.
        database.setForeignKeyConstraintsEnabled(true);
        database.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT, payload BLOB)");
        database.execSQL("CREATE TABLE IF NOT EXISTS event_metadata (event_id INTEGER REFERENCES events(_id) ON DELETE CASCADE, name TEXT, value TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT, reason TEXT, events_dropped_count INTEGER)");
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Up to limit events of the context, oldest first, each without its metadata. */
    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase database, EventTransportContext context, int limit) {
        String priority = String.valueOf(context.priority.ordinal());
        String query = "SELECT _id, payload FROM events WHERE backend_name = ? AND priority = ? AND extras ";
        // The arguments follow the placeholders. SQL's = never matches NULL, so missing extras are
        // tested with IS NULL and take no argument, which gives three entries instead of four; the
        // limit is always last.
        String[] args = context.extras == null
                ? new String[]{context.backendName, priority, String.valueOf(limit)}
                : new String[]{context.backendName, priority, context.extras, String.valueOf(limit)};
        ArrayList<StoredEvent> events = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(query + (context.extras == null ? "IS NULL" : "= ?") + " ORDER BY _id LIMIT ?", args)) {
            while (cursor.moveToNext()) {
                // Only id and payload are read, so each event gets the caller's context and an
                // empty metadata map.
                events.add(new StoredEvent(cursor.getLong(0), context, new EventRecord(cursor.getBlob(1), new HashMap<>())));
            }
        }
        return events;
    }

    /** "(1,2,3)" for the ids 1, 2 and 3. */
    public static String toInClause(Iterable ids) {
        StringBuilder clause = new StringBuilder("(");
        for (Object id : ids) {
            // A length above 1 means an id is already written, so commas go only between ids; an
            // empty iterable gives "()".
            if (clause.length() > 1) {
                clause.append(',');
            }
            clause.append(((Number) id).longValue());
        }
        return clause.append(')').toString();
    }

    /** Adds count to the events dropped from logSource for reason. */
    public void recordDropped(int count, DropReason reason, String logSource) {
        // Updates first and inserts only when no row matched: recording 3 and then 2 drops for one
        // source and reason leaves one row with a count of 5.
        try (SQLiteStatement update = database.compileStatement(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?")) {
            update.bindLong(1, count);
            update.bindString(2, logSource);
            update.bindString(3, reason.name());
            if (update.executeUpdateDelete() == 0) {
                database.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                        new Object[]{logSource, reason.name(), count});
            }
        }
    }
}
