package app.feature.cropping

import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference
import s.b.k.t_2

internal class SetCroppingLambda(
    private val viewModel: CroppingViewModel,
    private val cropping: Cropping
) {
    /**
     * Stores the cropping first, then marks the model as edited and logs the save; if storing
     * throws, neither flag nor event happens.
     */
    suspend operator fun invoke(stitchedScreenshotReference: StitchedScreenshotReference) {
        viewModel.setCroppingUseCase.repository.setCropping(stitchedScreenshotReference.id, cropping)
        viewModel.hasEdits = true;
        t_2.b1(viewModel.analytics, "save_cropping", null, 2, null)
    }
}
