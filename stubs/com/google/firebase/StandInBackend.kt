// Not a Firebase class: stands in for the server behind the Firebase stand-ins, which can't be had here. It keeps
// the Auth accounts, Firestore documents, Storage objects, the Remote Config template and the stand-in singletons in
// this process, and answers the app's Cloud Functions from what is stored; reset() clears it all (for tests).
// Replies carry "errorCode": 0 done; 1 expiry not paid (credits short), the tag keeps what it had; 2 credits short;
// 3 unknown or unverified item; 4 not signed in; 5 tag already active with all its images, nothing to upload.
// A tag's expiry past the user's free period costs one credit, unless that expiry was paid already or the user holds
// a verified premium purchase (one without credits). The free period is the user document's defaultExpiryPeriod in
// milliseconds, the unit of the app's remote config (res/xml/remote_config_defaults.xml: 604800000, 7 days); a
// template without it gives a new user that default. Purchases are verified with the Play Billing stand-in: only a
// purchase made there (by a test's own call) counts.
package com.google.firebase

import com.android.billingclient.api.StandInPlayStore
import java.time.Instant
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID

object StandInBackend {
    const val DEFAULT_BUCKET = "(default)"
    val lock = Any()
    private val singletons = HashMap<Any, Any>()
    private val documents = HashMap<String, MutableMap<String, Any?>>()
    private val listeners = HashMap<String, MutableList<(Map<String, Any?>?) -> Unit>>()
    private val objects = HashMap<String, ByteArray>()
    private val customTokens = HashMap<String, String>()
    /** The Remote Config template the server serves (empty until a test fills it). */
    val remoteConfig = HashMap<String, String>()
    var tagUrlBase = "https://localhost/t/"

    fun reset() = synchronized(lock) {
        listOf(singletons, documents, listeners, objects, customTokens, remoteConfig).forEach { it.clear() }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> single(key: Any, make: () -> T): T = synchronized(lock) { singletons.getOrPut(key, make) as T }

    fun read(path: String): Map<String, Any?>? = synchronized(lock) { documents[path]?.let { HashMap(it) } }

    /** Stores (or with null removes) the document and tells its listeners. */
    fun write(path: String, fields: Map<String, Any?>?) {
        val copy = fields?.let { HashMap(it) }
        synchronized(lock) {
            if (copy == null) documents.remove(path) else documents[path] = copy
            listeners[path]?.toList()
        }?.forEach { it(copy?.let { c -> HashMap(c) }) }
    }

    fun listen(path: String, listener: (Map<String, Any?>?) -> Unit): () -> Unit {
        synchronized(lock) { listeners.getOrPut(path) { ArrayList() } += listener }
        return { synchronized(lock) { listeners[path]?.remove(listener) } }
    }

    fun putObject(bucket: String, path: String, bytes: ByteArray) = synchronized(lock) { objects["$bucket/$path"] = bytes }
    fun readObject(bucket: String, path: String): ByteArray? = synchronized(lock) { objects["$bucket/$path"] }

    /** A new account, with the documents the server makes for it. */
    fun createUser(): String = synchronized(lock) {
        val uid = UUID.randomUUID().toString().replace("-", "")
        val period = remoteConfig["defaultExpiryPeriod"]?.toLongOrNull() ?: 604800000L
        documents["users/$uid"] = hashMapOf("creditsAds" to 0L, "creditsFree" to 0L, "creditsPurchased" to 0L,
            "creditsSpend" to 0L, "creditsSpendLocally" to 0L, "defaultExpiryPeriod" to period)
        documents["users/$uid/cloudMessaging/public"] = hashMapOf("tokens" to ArrayList<Any>())
        uid
    }

    fun userOfCustomToken(token: String): String? = synchronized(lock) { customTokens[token] }

    /** Answers the callable [name] for the signed-in user [uid]. */
    fun call(name: String, data: Any?, uid: String?): HashMap<String, Any?> {
        synchronized(lock) {
            val args = data as? Map<*, *> ?: emptyMap<Any?, Any?>()
            if (name == "getCustomToken") return reply(0, "token" to customToken(args.keys))
            val user = uid?.let { documents["users/$it"] } ?: return reply(4)
            when (name) {
                "syncRemoteConfig" -> {
                    (args["defaultExpiryPeriod"] as? String)?.toLongOrNull()?.let { p -> change("users/$uid") { it["defaultExpiryPeriod"] = p } }
                    return reply(0)
                }
                "addPurchase" -> {
                    val sku = args["sku"] as String
                    val token = args["token"] as String
                    if (documents["purchases/$token"]?.get("state") == "purchased") return reply(0)
                    val genuine = StandInPlayStore.isGenuine(sku, token)
                    val credits = (args["credits"] as? Number)?.toLong()
                    write("purchases/$token", mapOf("uid" to uid, "sku" to sku, "credits" to credits,
                        "state" to if (genuine) "purchased" else "cancelled"))
                    if (!genuine) return reply(3)
                    change("users/$uid") { it["creditsPurchased"] = long(it["creditsPurchased"]) + (credits ?: 0L) }
                    return reply(0)
                }
                "consumeCredits" -> {
                    val credits = long(args["credits"])
                    if (credits > remaining(user)) return reply(2)
                    change("users/$uid") { it["creditsSpend"] = long(it["creditsSpend"]) + credits }
                    return reply(0)
                }
                "getCreditsRequired" ->
                    return reply(0, "credits_required" to required(uid, user, documents["tags/${args["tag"]}"], args["expiryDate"] as String?))
                "createTag" -> {
                    var tag: String
                    do tag = UUID.randomUUID().toString().substring(0, 8) while (documents.containsKey("tags/$tag"))
                    write("tags/$tag", mapOf("uid" to uid, "state" to "inactive", "url" to tagUrlBase + tag))
                    return reply(0, "tag" to tag, "url" to tagUrlBase + tag)
                }
                "activateTag", "setExpiryDateOfTag" -> {
                    val path = "tags/${args["tag"]}"
                    val tag = documents[path]?.takeIf { it["uid"] == uid && it["state"] != "deleted" }?.let { HashMap(it) }
                        ?: return reply(3)
                    if (name == "activateTag") {
                        val images = long(args["imageCount"])
                        val stored = objects.keys.count { it.startsWith("$DEFAULT_BUCKET/chunks/$uid/${args["tag"]}/") }
                        if (tag["state"] == "active" && stored >= images) return reply(5, "expiryDate" to tag["expiryDate"])
                        tag += mapOf("state" to "active", "imageCount" to images, "size" to args["size"], "orientation" to args["orientation"])
                    }
                    // "default" asks for the account's free period.
                    val expiry = (args["expiryDate"] as String?)?.let { if (it == "default") freeUntil(user).toString() else it }
                    val cost = required(uid, user, tag, expiry)
                    val code = if (cost == 0) 0 else if (cost <= remaining(user)) 0 else 1
                    if (code == 0) {
                        tag["expiryDate"] = expiry
                        if (cost > 0) {
                            change("users/$uid") { it["creditsSpend"] = long(it["creditsSpend"]) + cost }
                            tag["paid"] = true
                            tag["paidExpiryDate"] = expiry
                        }
                    } else if (tag["expiryDate"] == null && tag["paid"] != true) {
                        tag["expiryDate"] = freeUntil(user).toString()
                    }
                    write(path, tag)
                    return reply(code, "expiryDate" to tag["expiryDate"])
                }
                "deleteTag" -> {
                    val path = "tags/${args["tag"]}"
                    documents[path]?.let {
                        if (it["uid"] != uid) return reply(3)
                        write(path, HashMap(it) + mapOf("state" to "deleted", "canBeReuploaded" to args["canBeReuploaded"]))
                    }
                    objects.keys.removeAll { it.startsWith("$DEFAULT_BUCKET/chunks/$uid/${args["tag"]}/") }
                    return reply(0)
                }
                else -> throw FirebaseException("NOT_FOUND: no function $name")
            }
        }
    }

    private fun reply(code: Int, vararg fields: Pair<String, Any?>) = hashMapOf<String, Any?>("errorCode" to code).apply { putAll(fields) }

    private fun long(value: Any?) = (value as? Number)?.toLong() ?: 0L

    private fun remaining(user: Map<String, Any?>) = long(user["creditsAds"]) + long(user["creditsFree"]) +
        long(user["creditsPurchased"]) - long(user["creditsSpend"]) - long(user["creditsSpendLocally"])

    private fun change(path: String, edit: (MutableMap<String, Any?>) -> Unit) =
        documents[path]?.let { write(path, HashMap(it).apply(edit)) }

    private fun customToken(purchaseTokens: Collection<*>): String? {
        val owner = purchaseTokens.firstNotNullOfOrNull { token ->
            documents["purchases/$token"]?.takeIf { it["state"] == "purchased" }?.get("uid") as String?
        } ?: return null
        return UUID.randomUUID().toString().also { customTokens[it] = owner }
    }

    private fun freeUntil(user: Map<String, Any?>) =
        Instant.now().truncatedTo(ChronoUnit.SECONDS).plus(long(user["defaultExpiryPeriod"]), ChronoUnit.MILLIS)

    private fun instant(date: String) = OffsetDateTime.parse(date).toInstant()

    /** Credits an expiry (null: keep forever) costs for [tag]. */
    private fun required(uid: String, user: Map<String, Any?>, tag: Map<String, Any?>?, expiry: String?): Int {
        val wanted = expiry?.let { if (it == "default") freeUntil(user) else instant(it) }
        val paid = tag?.get("paid") == true && (tag["paidExpiryDate"] as String?).let { it == null || (wanted != null && !wanted.isAfter(instant(it))) }
        val premium = documents.any { (path, doc) ->
            path.startsWith("purchases/") && doc["uid"] == uid && doc["state"] == "purchased" && doc["credits"] == null
        }
        return if ((wanted != null && !wanted.isAfter(freeUntil(user))) || paid || premium) 0 else 1
    }
}
