/*
 * Queries MediaStore for all external images, newest first, and groups their content URIs by
 * folder key on the activity. It then appends to the given list one entry for all images followed
 * by one per group. Each entry holds the name, the first URI as cover, and the count. The
 * activity's allImageUris and directoryImages are cleared and refilled only when the query returns
 * a cursor.
 */
package app.selectpic

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.zaldatix.android.brivobex.ui.selectpic.SelectPicActivity

fun loadImageQuery(activity: SelectPicActivity, list: MutableList<Triple<String, Uri, Int>>) {
    val collection =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
    // The grouping key column depends on the version: relative_path from Android Q onward, and
    // _data before it.
    val dataPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "relative_path" else "_data"
    val projection = arrayOf(MediaStore.Images.Media._ID, dataPath)

    val query =
        activity.applicationContext.contentResolver
            .query(collection, projection, null, null, "date_added DESC")
    query?.use { cursor ->
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        val dataColumn = cursor.getColumnIndexOrThrow(dataPath)
        activity.allImageUris.clear()
        activity.directoryImages.clear()

        while (cursor.moveToNext()) {
            val id = cursor.getLong(idColumn)
            val path = cursor.getString(dataColumn)
            val uri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                id
            )
            // 下面为按目录分类
            activity.allImageUris.add(uri)
            // Adds to an existing group, or puts a new one-element list when the key is absent.
            activity.directoryImages[path]?.add(uri) ?: activity.directoryImages.put(
                path,
                mutableListOf(uri)
            )
        }
    }
    // 默认添加全部图片项
    list.add(Triple(
        "",
        if (activity.allImageUris.isEmpty()) Uri.EMPTY else activity.allImageUris.first(),
        activity.allImageUris.size
    ))

    // 添加按目录分的图片项
    val dicts = activity.directoryImages
    val iterator = dicts.iterator()
    while (iterator.hasNext()) {
        val it = iterator.next()
        val triple = Triple(it.key, if (it.value.isEmpty()) Uri.EMPTY else it.value.first(), it.value.size)
        list.add(triple)
    }
}
