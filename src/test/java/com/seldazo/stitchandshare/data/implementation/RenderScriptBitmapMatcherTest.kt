package com.seldazo.stitchandshare.data.implementation

import android.app.Application
import app.di.engine.blocks
import app.di.engine.rows
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RenderScriptBitmapMatcherTest {
    @Test
    fun tellsARepeatedFrameFromAScrolledOne() {
        val tall = blocks(200, 300, 3)
        val matcher = RenderScriptBitmapMatcher(RuntimeEnvironment.getApplication())
        assertFalse(matcher.isDuplicate(tall.rows(0, 200), 0))
        assertTrue(matcher.isDuplicate(tall.rows(0, 200), 0))
        assertFalse(matcher.isDuplicate(tall.rows(40, 200), 0))
    }
}
