/*
 * An ObservingViewModel that adds no members and takes no constructor arguments.
 */
package app.stitch.viewmodel.screen

import app.presentation.upload.ObservingViewModel

class ScreenViewModel() : ObservingViewModel() {

}
