/*
 * ContentProvider in which every operation does nothing: query and getType return null, insert
 * returns null, and delete and update report zero affected rows.
 */
package com.zaldatix.android.brivobex.auth

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class AccountSyncProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Returning false tells the system that the provider did not load successfully.
        return false
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }
}
