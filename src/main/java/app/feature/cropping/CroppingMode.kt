/*
 * Names the three states of the cropping screen: loading, viewing and cropping.
 */
package app.feature.cropping

enum class CroppingMode {
    LOADING,
    VIEW,
    CROPPING
}
