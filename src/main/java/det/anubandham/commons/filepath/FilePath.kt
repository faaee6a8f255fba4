/*
 * Turns a Uri into a file path string. It first checks for a document URI and picks a branch by
 * provider authority, then tries a plain content URI, then a file URI. The content branches end in
 * getDataColumn, which reads the _data column of the first matching row. Any case that resolves
 * nothing yields the four-letter string "null" rather than a Kotlin null.
 */
package det.anubandham.commons.filepath

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

class FilePath {

    fun getPath(context: Context, uri: Uri): String {
        // Stays "null" when no branch applies, such as an http scheme.
        var path: String = "null"
        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(
                context,
                uri
            )
        ) {
            // The when has no else, so a document URI from any other authority returns "null".
            when {
                isExternalStorageDocument(uri) -> { // ExternalStorageProvider
                    val docId = DocumentsContract.getDocumentId(uri)
                    // With limit = 2 only the first colon splits. For example,
                    // "primary:DCIM/a:b.jpg" gives ["primary", "DCIM/a:b.jpg"]. Any volume other
                    // than primary leaves "null".
                    val split = docId.split(":", limit = 2)
                    if ("primary".equals(split[0], ignoreCase = true) && split.size > 1) {
                        path = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                }
                isDownloadsDocument(uri) -> { // DownloadsProvider
                    val id = DocumentsContract.getDocumentId(uri)
                    // The document id is parsed as a Long. A non-numeric id leaves the path
                    // as "null".
                    id.toLongOrNull()?.let { numericId ->
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            numericId
                        )
                        path = getDataColumn(context, contentUri, null, null)
                    }
                }
                isMediaDocument(uri) -> { // MediaProvider
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Expects an id of the form "type:id". For example, "image:42" gives ["image",
                    // "42"], so split[1] is the row id bound into "_id=?".
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    val type = split[0]

                    val contentUri = when (type) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }

                    val selection = "_id=?"
                    val selectionArgs = arrayOf(
                        split[1].toString()

                    )

                    // For a type other than image, video or audio, let is skipped, and toString on
                    // the resulting null gives "null".
                    path = contentUri?.let { getDataColumn(context, it, selection, selectionArgs) }.toString()
                }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) { // MediaStore (and general)
            // Photos URIs are not queried; the last path segment is returned, and a missing
            // segment becomes "null".
            path = if (isGooglePhotosUri(uri)) uri.lastPathSegment.toString() else getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) { // File
            path = uri.path.toString()
        }
        return path
    }

    /**
     * Only the first row is read. The finally block closes the cursor even after the early return.
     * It returns "null" when the query gives no cursor, no rows, or a null value.
     */
    fun getDataColumn(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String {
        val projection = arrayOf("_data")
        var cursor: Cursor? = null
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow("_data")
                return cursor.getString(columnIndex) ?: "null"
            }
        } finally {
            if (cursor != null)
                cursor.close()
        }
        return "null"
    }

    /**
     * These authority checks compare exactly and are case-sensitive, and a null authority never
     * matches.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }
}
