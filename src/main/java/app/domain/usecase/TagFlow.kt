/*
 * Maps a flow of nullable screenshots to a flow of their tags. Collecting a TagFlow collects the
 * upstream flow and re-emits each value's tag in order, or null when the screenshot itself is
 * null.
 */
package app.domain.usecase

import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot
import com.seldazo.stitchandshare.domain.entity.Tag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TagFlow(private val upstream: Flow<StitchedScreenshot?>) : Flow<Tag?> {

    override suspend fun collect(collector: FlowCollector<Tag?>) {
        upstream.collect(TagFlowCollector(
            collector,
            this
        ))
    }

    class TagFlowCollector(
        private val collector: FlowCollector<Tag?>,
        tagFlow: TagFlow
    ) : FlowCollector<StitchedScreenshot?> {
        override suspend fun emit(value: StitchedScreenshot?) {
            // The emission runs on the upstream collector's coroutine, so a slow downstream
            // collector also delays the upstream flow.
            collector.emit(value?.tag)
        }
    }
}
