/*
 * Declares suspending import of a Uri, which returns a Uri, and clearing of imports.
 */
package app.stitch

import android.net.Uri

interface UriImporter {
    suspend fun importUri(uri: Uri): Uri
    suspend fun clearImports()
}
