/*
 * Declares read access to purchase proposals, counts, limit, timestamps and product ids, with
 * suspending reset and sync.
 */
package app.repository

import com.seldazo.stitchandshare.domain.entity.PurchaseProposal

interface PurchaseProposalStore {
    fun getTimestamp(): Long
    fun getCount(): Int
    fun getProposals(): List<PurchaseProposal>
    fun getUpdatedAt(): Long
    fun getExpiresAt(): Long
    fun getLimit(): Int
    fun getPendingProposals(): List<PurchaseProposal>
    fun getProductIds(): List<String>
    suspend fun reset()
    suspend fun sync()
}
