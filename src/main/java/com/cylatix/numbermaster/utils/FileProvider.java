/*
 * Extends b_2 so that query results on API 19 and above also carry a "_data" column, by copying
 * every row of the parent cursor into a MatrixCursor. Older versions get the parent cursor
 * unchanged.
 */
package com.cylatix.numbermaster.utils;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;

import java.util.Arrays;

public class FileProvider extends b.e.a.b_2 {

    public FileProvider() {
    }

    private String[] addDataColumn(String[] projection) {
        // Returns the same array when "_data" is already present, so no duplicate column is added.
        for (String column : projection) {
            if ("_data".equals(column)) {
                return projection;
            }
        }

        String[] newProjection = Arrays.copyOf(projection, projection.length + 1);
        newProjection[projection.length] = "_data";
        return newProjection;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Cursor parentCursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            String[] originalProjection = parentCursor.getColumnNames();
            // copy the rows into a cursor that also exposes a "_data" column
            String[] newProjection = addDataColumn(originalProjection);
            MatrixCursor newCursor = new MatrixCursor(newProjection,
                    parentCursor.getCount());
            parentCursor.moveToPosition(-1);
            while (parentCursor.moveToNext()) {
                MatrixCursor.RowBuilder newRow = newCursor.newRow();
                // Only the original columns are filled, so an added "_data" stays null; for
                // example, [_display_name, _size] becomes three columns with the last one empty.
                // Every value is copied as a string.
                for (int i = 0; i < originalProjection.length; i++) {
                    newRow.add(parentCursor.getString(i));
                }
            }
            parentCursor.close();
            return newCursor;
        } else {
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

}
