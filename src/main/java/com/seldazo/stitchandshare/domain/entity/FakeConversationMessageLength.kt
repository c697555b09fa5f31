/*
 * Lists the two message length options, short and long.
 */
package com.seldazo.stitchandshare.domain.entity

enum class FakeConversationMessageLength {
    SHORT, LONG
}
