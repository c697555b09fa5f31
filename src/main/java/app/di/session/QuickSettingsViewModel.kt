/*
 * Exposes the permission use case's result as LiveData; the builder block runs once first observed
 * and does not rerun after completing.
 */
package app.di.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.domain.usecase.PermissionsUseCase

class QuickSettingsViewModel(val hasDrawOverlayPermissionUseCase: PermissionsUseCase) : ViewModel() {
    var hasDrawOverlayPermission: LiveData<Boolean> = liveData {
        emit(hasDrawOverlayPermissionUseCase())
    }
}
