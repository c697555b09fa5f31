// Stand-in for androidx.navigation.NavArgsLazy (navigation-common-ktx, not served here): reads the
// arguments class from the producer's Bundle through its static fromBundle, once.
package androidx.navigation

import android.os.Bundle
import kotlin.reflect.KClass

class NavArgsLazy<Args : NavArgs>(
    private val navArgsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle
) : Lazy<Args> {
    private var cached: Args? = null

    override val value: Args
        get() = cached ?: run {
            val method = navArgsClass.java.getMethod("fromBundle", Bundle::class.java)
            @Suppress("UNCHECKED_CAST")
            (method.invoke(null, argumentProducer()) as Args).also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null
}
