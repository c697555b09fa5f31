// Stand-in for firebase-auth: FirebaseAuth (anonymous and custom-token sign-in, current user), FirebaseUser and
// AuthResult. Accounts live in the in-process server (StandInBackend).
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.StandInBackend

class FirebaseAuth private constructor() {
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> = signedIn(FirebaseUser(StandInBackend.createUser(), true))

    fun signInWithCustomToken(token: String): Task<AuthResult> {
        val uid = StandInBackend.userOfCustomToken(token)
            ?: return Tasks.forException(FirebaseException("The custom token format is incorrect or the token is unknown."))
        return signedIn(FirebaseUser(uid, false))
    }

    fun signOut() {
        currentUser = null
    }

    private fun signedIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseAuth = StandInBackend.single(FirebaseAuth::class.java) { FirebaseAuth() }
    }
}

class FirebaseUser internal constructor(val uid: String, val isAnonymous: Boolean) {
    val displayName: String? get() = null
    val photoUrl: Uri? get() = null
}

class AuthResult internal constructor(val user: FirebaseUser?)
