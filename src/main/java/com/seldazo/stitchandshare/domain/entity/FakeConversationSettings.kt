/*
 * Holds the layout and styling choices for a fake conversation and flattens them into a
 * string-to-string map. Paddings become decimal text, the message length becomes its name, and
 * each background type becomes a trimmed form of its toString().
 */
package com.seldazo.stitchandshare.domain.entity

data class FakeConversationSettings(
    val paddingTop: Int,
    val paddingBottom: Int,
    val messageLength: FakeConversationMessageLength,
    val backgroundType: FakeConversationBackgroundType,
    val sentBackgroundType: FakeConversationBackgroundType,
    val receivedBackgroundType: FakeConversationBackgroundType,
) {

    fun toMap(): Map<String, String> {
        return mapOf(
            "paddingTop" to paddingTop.toString(),
            "paddingBottom" to paddingBottom.toString(),
            "messageLength" to messageLength.name,
            "backgroundType" to backgroundType.toString().asSimpleName(),
            "sentBackgroundType" to sentBackgroundType.toString().asSimpleName(),
            "receivedBackgroundType" to receivedBackgroundType.toString().asSimpleName(),
        )
    }

    // Strips the outer class prefix (up to '$') and the identity hash suffix (from '@') of a default toString().
    private fun String.asSimpleName(): String {
        // For a toString() of "Types$Solid@1f" the range runs from just after '$' to just before
        // '@', giving "Solid". If neither character is present, the whole string is kept.
        return this
            .substring(indexOf('$').takeIf { it != -1 }?.let { it + 1 } ?: 0, indexOf('@').takeIf { it != -1 } ?: length)
    }
}
