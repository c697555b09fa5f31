package app.feature.cropping

/**
 * Screen states of the cropping feature.
 */
internal enum class CroppingMode {
    LOADING,
    VIEW,
    CROPPING
}
