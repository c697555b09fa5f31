/*
 * The two states of the crop screen: not cropping, or cropping.
 */
package app.feature.cropping

enum class CropMode {
    NONE,
    CROPPING
}
