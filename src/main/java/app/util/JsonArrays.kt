package app.util

import org.json.JSONArray
import org.json.JSONObject

/** Maps each object of the array, in order. */
fun <T> JSONArray.mapJsonObjects(transform: (JSONObject) -> T): List<T> =
    (0 until length()).map { transform(getJSONObject(it)) }
