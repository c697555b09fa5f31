/*
 * Lists the three stitch modes: Automatic, Manual and Learning.
 */
package app.stitch

enum class StitchMode {
    Automatic,
    Manual,
    Learning,
}
