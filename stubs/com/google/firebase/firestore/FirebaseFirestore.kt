// Stand-in for firebase-firestore: FirebaseFirestore, CollectionReference, DocumentReference (get/set/update,
// snapshot listeners), DocumentSnapshot, EventListener, ListenerRegistration, FieldValue.arrayUnion and
// FirebaseFirestoreException with its Code. Documents live in the in-process server (StandInBackend); listeners
// hear each write of their document on the main thread, as with the real SDK. As the backend's rules have it, a
// purchase document reads only for the user it names: one not (yet) written, or another's, is PERMISSION_DENIED.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.StandInBackend
import com.google.firebase.auth.FirebaseAuth

class FirebaseFirestore private constructor() {
    fun collection(collectionPath: String) = CollectionReference(collectionPath)

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseFirestore = StandInBackend.single(FirebaseFirestore::class.java) { FirebaseFirestore() }
    }
}

class CollectionReference internal constructor(val path: String) {
    val id: String get() = path.substringAfterLast('/')
    fun document(documentPath: String) = DocumentReference("$path/$documentPath")
}

class DocumentReference internal constructor(val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference("$path/$collectionPath")

    fun get(): Task<DocumentSnapshot> {
        val fields = StandInBackend.read(path)
        if (path.startsWith("purchases/") && (fields == null || fields["uid"] != FirebaseAuth.getInstance().currentUser?.uid))
            return Tasks.forException(FirebaseFirestoreException("PERMISSION_DENIED: $path", FirebaseFirestoreException.Code.PERMISSION_DENIED))
        return Tasks.forResult(DocumentSnapshot(this, fields))
    }

    fun set(data: Map<String, Any?>): Task<Void?> {
        synchronized(StandInBackend.lock) { StandInBackend.write(path, resolve(emptyMap(), data)) }
        return Tasks.forResult(null)
    }

    fun update(field: String, value: Any?): Task<Void?> {
        synchronized(StandInBackend.lock) {
            val old = StandInBackend.read(path)
                ?: return Tasks.forException(FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND))
            StandInBackend.write(path, resolve(old, mapOf(field to value)))
        }
        return Tasks.forResult(null)
    }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        val main = Handler(Looper.getMainLooper())
        var removed = false
        val deliver = { fields: Map<String, Any?>? ->
            main.post { if (!removed) listener.onEvent(DocumentSnapshot(this, fields), null) }
            Unit
        }
        val stop = synchronized(StandInBackend.lock) { StandInBackend.listen(path, deliver).also { deliver(StandInBackend.read(path)) } }
        return ListenerRegistration { removed = true; stop() }
    }

    private fun resolve(old: Map<String, Any?>, changes: Map<String, Any?>) =
        HashMap(old).apply { changes.forEach { (k, v) -> put(k, if (v is FieldValue) v.applyTo(old[k]) else v) } }
}

class DocumentSnapshot internal constructor(val reference: DocumentReference, private val fields: Map<String, Any?>?) {
    val id: String get() = reference.id
    val data: Map<String, Any?>? get() = fields
    fun exists() = fields != null
    fun get(field: String): Any? = fields?.get(field)
    fun <T> get(field: String, valueType: Class<T>): T? = fields?.get(field)?.let { valueType.cast(it) }
    fun getLong(field: String): Long? = (fields?.get(field) as Number?)?.toLong()
    fun getString(field: String): String? = fields?.get(field) as String?
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

abstract class FieldValue internal constructor() {
    internal abstract fun applyTo(old: Any?): Any?

    companion object {
        /** Adds the elements not already in the array (a missing or non-array field becomes the array). */
        @JvmStatic
        fun arrayUnion(vararg elements: Any): FieldValue = object : FieldValue() {
            override fun applyTo(old: Any?) = ArrayList((old as? List<*>).orEmpty()).apply { elements.forEach { if (it !in this) add(it) } }
        }
    }
}

class FirebaseFirestoreException(message: String, val code: Code) : FirebaseException(message) {
    enum class Code { NOT_FOUND, PERMISSION_DENIED }
}
