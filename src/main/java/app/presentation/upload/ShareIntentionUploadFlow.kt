/*
 * Emits the credit cost of an upload: zero without a share intention, otherwise Loading and then
 * the use case's success or error.
 */
package app.presentation.upload

import android.util.Pair
import androidx.lifecycle.LiveDataScope
import com.seldazo.stitchandshare.domain.entity.Resource
import com.seldazo.stitchandshare.domain.entity.ShareIntention
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup

internal suspend fun LiveDataScope<Resource<Int>>.ShareIntentionUploadFlow(
  owner: BaseUploadStitchedScreenshotViewModel,
  input: Pair<StitchedScreenshotLookup?, ShareIntention?>
) {
  // Without a lookup nothing is emitted, so observers keep the last value.
  val lookup = input.first ?: return

  val shareIntention = input.second

  // Without a share intention nothing has to be paid for.
  if (shareIntention == null) {
    emit(Resource.Success(0))
    return
  }

  emit(Resource.Loading())

  emit(
    owner.getCreditsRequiredUseCase(lookup, shareIntention).fold(
      { Resource.Success(it) },
      { Resource.Error(it) }
    )
  )
}
