package com.seldazo.stitchandshare.domain.entity

/*
 * A step of the fake conversation's scrolling animation.
 */
sealed class FakeConversationAnimationStep {

    /* Scroll vertically by y */
    class ScrollBy(val y: Int) : FakeConversationAnimationStep()

}
