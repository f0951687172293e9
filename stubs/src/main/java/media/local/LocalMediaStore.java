// Stands in for the device's MediaStore provider (authority "media"), which a phone has and Robolectric does not:
// insert gives a row in the collection the URI names, openFile reads and writes the row's file, update changes the
// row's columns, query lists the collection or one row. A run registers it with Robolectric.setupContentProvider
// (StartApp does), so the app's saves to the gallery land here.
package media.local;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LocalMediaStore extends ContentProvider {
    private final Map<Long, ContentValues> rows = new TreeMap<>();
    private final Map<Long, String> collections = new TreeMap<>();
    private File dir;
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        try {
            dir = Files.createTempDirectory("media").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        row.put(BaseColumns._ID, id);
        rows.put(id, row);
        collections.put(id, uri.toString());
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        if (!rows.containsKey(id)) throw new FileNotFoundException(uri.toString());
        File file = new File(dir, Long.toString(id));
        if (!mode.contains("w") && !file.exists()) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        for (ContentValues row : matching(uri)) {
            row.putAll(values);
            count++;
        }
        return count;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> found = matching(uri);
        List<String> columns = new ArrayList<>();
        if (projection != null) {
            columns.addAll(List.of(projection));
        } else {
            for (ContentValues row : found) for (String key : row.keySet()) if (!columns.contains(key)) columns.add(key);
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : found) {
            Object[] values = new Object[columns.size()];
            for (int i = 0; i < values.length; i++) values[i] = row.get(columns.get(i));
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> found = matching(uri);
        for (ContentValues row : found) rows.remove(row.getAsLong(BaseColumns._ID));
        return found.size();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** The row a URI ending in an id names, or every row of the collection a URI names. */
    private List<ContentValues> matching(Uri uri) {
        List<ContentValues> found = new ArrayList<>();
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            ContentValues row = rows.get(Long.parseLong(last));
            if (row != null) found.add(row);
        } else {
            for (Map.Entry<Long, ContentValues> row : rows.entrySet()) {
                if (uri.toString().equals(collections.get(row.getKey()))) found.add(row.getValue());
            }
        }
        return found;
    }
}
