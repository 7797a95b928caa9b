// Stand-in for the device's media provider (authority "media"), the device's part and not the
// app's. Robolectric's host brings a fake of today's MediaStore that refuses what this app
// (targetSdk 22) does: a delete by a _data selection and an insert with _data. This one keeps the
// rows it is given in one in-memory SQLite table, deletes the rows that a selection names, and
// answers getType with a row's mime type, so that RingtoneManager can make a row the default
// ringtone. The host's setup in tests registers it for "media"; the app's manifest does not.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

public class MediaProvider extends ContentProvider {

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, mime_type TEXT,"
				+ " artist TEXT, is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER, is_music INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (isRow(uri)) {
			selection = "_id=?";
			selectionArgs = new String[] {uri.getLastPathSegment()};
		}
		return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		if (!isRow(uri)) {
			return null;
		}
		Cursor row = query(uri, new String[] {"mime_type"}, null, null, null);
		try {
			return row.moveToFirst() ? row.getString(0) : null;
		} finally {
			row.close();
		}
	}

	/** Whether the Uri names one row, by the _id that it ends in. */
	private static boolean isRow(Uri uri) {
		String id = uri.getLastPathSegment();
		return id != null && TextUtils.isDigitsOnly(id);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Any Uri inserts into the one files table, whereas the device's provider picks its table
		// by the Uri.
		return ContentUris.withAppendedId(uri, db.insert("files", null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// The Uri is ignored here, so a row Uri deletes by the selection alone.
		return db.delete("files", selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update("files", values, selection, selectionArgs);
	}
}
