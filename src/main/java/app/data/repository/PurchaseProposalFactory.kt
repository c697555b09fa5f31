/*
 * Wraps a PurchaseProposal constructor that takes a JSONObject as a function, so that each JSON
 * element passed in becomes a new proposal.
 */
package app.data.repository

import com.seldazo.stitchandshare.domain.entity.PurchaseProposal
import org.json.JSONObject
import java.lang.reflect.Constructor

class PurchaseProposalFactory(private val constructor: Constructor<PurchaseProposal>) : (JSONObject) -> PurchaseProposal {
    override fun invoke(p1: JSONObject): PurchaseProposal = constructor.newInstance(p1)
}
