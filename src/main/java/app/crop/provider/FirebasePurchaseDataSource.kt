package app.crop.provider

import com.example.stitch.data.datasource.firebase.model.Purchase2
import com.example.stitch.data.datasource.firebase.model.PurchaseState
import com.example.stitch.data.datasource.firebase.response.BackendResponse
import com.seldazo.stitchandshare.data.dataSource.firebase.entity.BackendException
import d.e.c.o.g
import d.e.c.o.l
import s.b.k.t_2

class FirebasePurchaseDataSource(
    val firebaseFunctions: g,
    val firebaseFirestore: d.e.c.n.l
) {

    suspend fun addPurchase(sku: String, token: String, credits: Int?): BackendResponse {
        val payload = hashMapOf<String, Any>("sku" to sku, "token" to token)

        // When credits is null the key is left out rather than sent as null.
        credits?.let { payload["credits"] = it }

        val httpsCallableResult = d.e.b.d.a.b.m(firebaseFunctions.a("addPurchase", payload, l()))
        val backendResponse = t_2.V1(httpsCallableResult)

        if(backendResponse.errorCode != 0) {
            // Unlike the credits source, failures throw BackendException carrying the error code.
            throw BackendException(backendResponse.errorCode)
        }

        return backendResponse
    }

    suspend fun getPurchase(token: String): Purchase2? {
        // The purchase document is looked up with the token as its id; a null snapshot yields
        // null.
        val documentSnapshot = t_2.w0(firebaseFirestore.a("purchases").a(token), 3, 250L)

        return documentSnapshot?.let {
            return Purchase2(
                credits = it.a("credits"),
                state = PurchaseState.valueOf(t_2.w1(it.b("state", String::class.java)).toUpperCase())
            )
        }
    }
}
