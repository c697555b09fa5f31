/*
 * Error for a failed backend call; the code is kept only in the message text.
 */
package com.seldazo.stitchandshare.data.dataSource.firebase.entity

class BackendException(code: Int) : Exception("Backend returned error code $code")
