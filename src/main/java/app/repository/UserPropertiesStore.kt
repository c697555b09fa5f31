/*
 * Declares a suspending fetch of user properties as a string-to-string map.
 */
package app.repository

interface UserPropertiesStore {
    suspend fun getUserProperties(): Map<String, String>
}
