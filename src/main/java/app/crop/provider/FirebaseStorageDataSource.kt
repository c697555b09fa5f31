package app.crop.provider

import android.net.Uri
import com.example.stitch.util.Checks
import d.e.c.y.b
import d.e.c.y.e0
import d.e.c.y.f
import java.util.UUID

class FirebaseStorageDataSource(val firebaseStorage: b) {

    fun uploadZip(uri: Uri): e0 {
        val builder = f()
        builder.f_3 = f.c.b("application/zip")
        val metadata = f(builder, false, null)
        // The random UUID name keeps each upload from overwriting earlier zips.
        val reference = firebaseStorage.b().f("${UUID.randomUUID()}.zip")
        Checks.checkArgument(true, "uri cannot be null")
        Checks.checkArgument(true, "metadata cannot be null")
        val uploadTask = e0(reference, metadata, uri, null)
        // Starts the upload
        uploadTask.H()
        // The returned task has already started, so callers only observe it.
        return uploadTask
    }
}
