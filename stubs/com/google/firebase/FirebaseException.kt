// Stand-in for com.google.firebase.FirebaseException (firebase-common): the base of the Firebase errors.
package com.google.firebase

open class FirebaseException @JvmOverloads constructor(message: String, cause: Throwable? = null) : Exception(message, cause)
