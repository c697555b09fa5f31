package app.data.repository

import app.repository.EmailFetcher
import app.repository.UserPropertiesStore
import com.seldazo.stitchandshare.domain.entity.Email

/**
 * Builds the e-mail for a user's message: the message, then the user properties one per line, so
 * the report carries the device and account it came from. The recipient is left to the mail app.
 */
class EmailRepositoryImpl(private val userPropertiesStore: UserPropertiesStore) : EmailFetcher {
    override suspend fun fetchEmail(query: String): Email? {
        val properties = userPropertiesStore.getUserProperties().entries.joinToString("\n") { "${it.key}: ${it.value}" }
        return Email(to = null, title = null, body = "$query\n\n$properties")
    }
}
