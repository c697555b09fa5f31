package app.repository

import com.seldazo.stitchandshare.domain.entity.PurchaseProposal

/**
 * Holds purchase proposals along with their count, limit and timestamps.
 */
interface PurchaseProposalStore {
    val timestamp: Long
    val count: Int
    val proposals: List<PurchaseProposal>
    val updatedAt: Long
    val expiresAt: Long
    val limit: Int
    val pendingProposals: List<PurchaseProposal>
    val productIds: List<String>
    suspend fun reset()
    /**
     * Refreshes the stored proposals; reset clears them.
     */
    suspend fun sync()
}
