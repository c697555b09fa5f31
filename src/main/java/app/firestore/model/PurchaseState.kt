/*
 * The three states a purchase record can report.
 */
package app.firestore.model

enum class PurchaseState {
    PENDING,

    PURCHASED,

    CANCELLED
}
