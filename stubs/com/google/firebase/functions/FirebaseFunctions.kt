// Stand-in for firebase-functions: FirebaseFunctions, HttpsCallableReference and HttpsCallableResult. The callables
// are answered by the in-process server (StandInBackend.call) for the signed-in user, from what it has stored.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.StandInBackend
import com.google.firebase.auth.FirebaseAuth

class FirebaseFunctions private constructor() {
    fun getHttpsCallable(name: String) = HttpsCallableReference(name)

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseFunctions = StandInBackend.single(FirebaseFunctions::class.java) { FirebaseFunctions() }
    }
}

class HttpsCallableReference internal constructor(private val name: String) {
    fun call(): Task<HttpsCallableResult> = call(null)

    fun call(data: Any?): Task<HttpsCallableResult> = try {
        Tasks.forResult(HttpsCallableResult(StandInBackend.call(name, data, FirebaseAuth.getInstance().currentUser?.uid)))
    } catch (e: FirebaseException) {
        Tasks.forException(e)
    } catch (e: RuntimeException) {
        Tasks.forException(FirebaseException("INVALID_ARGUMENT: ${e.message}", e))
    }
}

class HttpsCallableResult internal constructor(val data: Any?)
