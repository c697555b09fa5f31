/*
 * Represents one chat line, either sent or received with an optional sender name.
 */
package com.seldazo.stitchandshare.domain.entity

sealed class FakeChatItem {

    data class Sent(val message: String) : FakeChatItem()

    data class Received(val name: String?, val message: String) : FakeChatItem()
}
