/*
 * Picks one of three conversation backgrounds at random: none, noise, or a solid colour built from
 * random red, green and blue parts.
 */
package app.domain.usecase

import android.content.Context
import android.graphics.Color
import com.seldazo.stitchandshare.domain.entity.FakeConversationBackgroundType
import com.seldazo.stitchandshare.domain.util.UnreachableException
import kotlin.random.Random

class FakeConversationBackgroundProvider(val context: Context) {

    fun randomBackground(): FakeConversationBackgroundType {
        // nextInt(3) yields only 0, 1 or 2, each equally likely, so the else branch is never
        // taken.
        return when (Random.nextInt(3)) {
            0 -> FakeConversationBackgroundType.None
            1 -> FakeConversationBackgroundType.Noise
            2 -> FakeConversationBackgroundType.Color(
                Color.rgb(Random.nextInt(255), Random.nextInt(255), Random.nextInt(255))
            )
            else -> throw UnreachableException()
        }
    }
}
