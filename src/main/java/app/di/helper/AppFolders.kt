package app.di.helper

import android.content.Context
import java.io.File

/**
 * Creates sub folders inside the app's files directory.
 */
class AppFolders(private val context: Context) {
	/**
	 * mkdirs creates missing parents too and returns false when the folder already exists, which
	 * is ignored here.
	 */
	fun getSubFolder(subFolder: String): File =
			File(context.filesDir, subFolder).also { it.mkdirs() }
}
