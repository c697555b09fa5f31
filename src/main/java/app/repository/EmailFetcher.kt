/*
 * Declares a suspending lookup of an Email by query string, which may return null.
 */
package app.repository

import com.seldazo.stitchandshare.domain.entity.Email

interface EmailFetcher {
    suspend fun fetchEmail(query: String): Email?
}
