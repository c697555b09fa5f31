package app.observers

import com.seldazo.stitchandshare.domain.entity.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// Forwards a resource's value on the first non-null value and afterwards only when it changes.
class ResourceValueObserver<T>(
    private val target: MutableLiveData<T?>
) : Observer<Resource<T>> {
    /**
     * Set until the first non-null value goes out, so that value is forwarded even if it equals
     * the target's current value.
     */
    private var pending = true

    override fun onChanged(t: Resource<T>?) {
        val current = target.value
        val resolved = t?.getOrNull()
        // Null or unresolved resources are dropped, so the target keeps its last value.
        if (resolved != null && (pending || current != resolved)) {
            pending = false
            // Sets the target directly; unlike the other observers, it does not post.
            target.value = resolved
        }
    }
}
