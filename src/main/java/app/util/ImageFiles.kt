package app.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.util.Size
import app.res.imageSize
import java.io.File
import java.io.OutputStream

/** The width and height of the image behind this uri, read from its header only. */
fun Uri.imageSize(context: Context): Size = context.contentResolver.openInputStream(this).imageSize()

/** Copies the content behind this uri to [out] and closes both. */
fun Uri.copyTo(context: Context, out: OutputStream) {
    out.use { context.contentResolver.openInputStream(this)!!.use { input -> input.copyTo(it) } }
}

/** Running sums of the selected values, one per element. */
fun <T> Iterable<T>.runningTotal(selector: (T) -> Int): List<Int> = map(selector).runningReduce { sum, value -> sum + value }

fun Rect.offsetHorizontally(dx: Int) = offset(dx, 0)

fun Rect.offsetVertically(dy: Int) = offset(0, dy)

/** The file path behind this uri as a file uri (the media path for content uris), or this uri when none is known. */
fun Uri.pathUri(context: Context): Uri =
    if (scheme == ContentResolver.SCHEME_FILE) Uri.fromFile(File(path!!).canonicalFile)
    else runCatching {
        context.contentResolver.query(this, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0)?.let { Uri.fromFile(File(it)) } else null
        }
    }.getOrNull() ?: this
