/*
 * Selects a conversation background: none, a noise pattern, or a color held as an int.
 */
package com.seldazo.stitchandshare.domain.entity

sealed class FakeConversationBackgroundType {

    object None : FakeConversationBackgroundType()

    object Noise : FakeConversationBackgroundType()

    data class Color(val color: Int) : FakeConversationBackgroundType()
}
