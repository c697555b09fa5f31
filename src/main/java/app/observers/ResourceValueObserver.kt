package app.observers

import com.seldazo.stitchandshare.domain.entity.Resource
import s.p.b0
import s.p.e0

// Forwards a resource's value on the first non-null value and afterwards only when it changes.
class ResourceValueObserver<T>(
    private val target: b0<T?>
) : e0<Resource<T>> {
    /**
     * Set until the first non-null value goes out, so that value is forwarded even if it equals
     * the target's current value.
     */
    private var pending = true

    override fun d(t: Resource<T>?) {
        val current = target.d()
        val resolved = t?.getOrNull()
        // Null or unresolved resources are dropped, so the target keeps its last value.
        if (resolved != null && (pending || current != resolved)) {
            pending = false
            // Sets the target directly; unlike the other observers, it does not post.
            target.l(resolved)
        }
    }
}
