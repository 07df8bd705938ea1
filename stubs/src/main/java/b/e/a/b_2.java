/*
 * Unlike AndroidX's FileProvider, which maps roots declared in its XML paths metadata, this serves
 * only files under the cache dir and reads no configuration.
 */
package b.e.a;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;

/**
 * Stand-in for AndroidX's FileProvider, under its compiled name: serves the files under the app's
 * cache dir as content://authority/cache/relative/path URIs.
 */
public class b_2 extends ContentProvider {
    private static final String CACHE = "cache";

    /** The content URI of a file under the cache dir. */
    public static Uri a(Context context, String authority, File file) {
        try {
            String root = context.getCacheDir().getCanonicalPath();
            String path = file.getCanonicalPath();
            if (!path.startsWith(root + File.separator)) {
                throw new IllegalArgumentException("Not under the cache dir: " + file);
            }
            return new Uri.Builder().scheme("content").authority(authority)
                    .appendPath(CACHE).appendEncodedPath(Uri.encode(path.substring(root.length() + 1), "/"))
                    .build();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private File fileFor(Uri uri) {
        String path = uri.getPath();
        String prefix = "/" + CACHE + "/";
        if (path == null || !path.startsWith(prefix)) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return new File(getContext().getCacheDir(), path.substring(prefix.length()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileFor(uri);
        if (projection == null) {
            projection = new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        }
        MatrixCursor cursor = new MatrixCursor(projection, 1);
        MatrixCursor.RowBuilder row = cursor.newRow();
        for (String column : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(column)) {
                row.add(file.getName());
            } else if (OpenableColumns.SIZE.equals(column)) {
                row.add(file.length());
            } else {
                // AndroidX drops columns other than display name and size from the cursor; here
                // they stay, holding null.
                row.add(null);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String type = URLConnection.guessContentTypeFromName(fileFor(uri).getName());
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Always read-only whatever mode is asked for, while AndroidX honours the mode.
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // AndroidX deletes the file and returns 1 or 0; this throws instead.
        throw new UnsupportedOperationException("No external deletes");
    }
}
