package app.crop.provider

import com.example.stitch.data.datasource.firebase.response.BackendResponse
import com.example.stitch.data.datasource.firebase.response.CreditsRequired
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import d.e.c.o.g
import d.e.c.o.l
import s.b.k.t_2

class FirebaseCreditsDataSource(val firebaseFunctions: g) {

    suspend fun consumeCredits(credits: Int): BackendResponse {
        val payload = mapOf("credits" to credits)
        val httpsCallableResult = d.e.b.d.a.b.m(firebaseFunctions.a("consumeCredits", payload, l()))

        val backendResponse = t_2.V1(httpsCallableResult)

        // Any nonzero errorCode throws, so callers only receive responses with errorCode 0.
        if(backendResponse.errorCode != 0) {
            throw IllegalStateException("Backend returned error code ${backendResponse.errorCode}")
        }

        return backendResponse
    }

    /**
     * Asks the backend to price a tag for the given expiry. Errors throw IllegalStateException
     * rather than returning a value.
     */
    suspend fun getCreditsRequired(tag: String, expiryIntention: ExpiryIntention): CreditsRequired {
        // The expiry intention is converted before it is sent as expiryDate.
        val payload = hashMapOf("tag" to tag, "expiryDate" to t_2.W1(expiryIntention))
        val httpsCallableResult = d.e.b.d.a.b.m(firebaseFunctions.a("getCreditsRequired", payload, l()))

        val backendResponse = t_2.V1(httpsCallableResult)

        if(backendResponse.errorCode != 0) {
            throw IllegalStateException("Backend returned error code ${backendResponse.errorCode}")
        }

        return CreditsRequired(backendResponse.payload)
    }
}
