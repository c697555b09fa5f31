package app.dalladex

import com.seldazo.stitchandshare.domain.entity.ManualStitchedScreenshot

/**
 * State of saving a manually stitched screenshot: Idle until a save succeeds with its result.
 */
sealed class SaveState {

  object Idle : SaveState()

  class Success(val data: ManualStitchedScreenshot) : SaveState()

  // Success compares its data; every other state is equal to any state of the same type.
  override fun equals(other: Any?) : Boolean =
    other is SaveState && when {
      this is Success && other is Success -> this.data == other.data
      else -> javaClass == other.javaClass
    }

  /**
   * Hashes by class only, so two Success states with equal data hash alike, matching equals.
   */
  override fun hashCode(): Int = javaClass.hashCode()
}
