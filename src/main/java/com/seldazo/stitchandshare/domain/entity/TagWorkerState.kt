/*
 * Describes a worker's status for one tag as five fixed variants. Each variant carries the tag
 * string and an optional title, and only InProgress adds progress and maxProgress counts.
 */
package com.seldazo.stitchandshare.domain.entity

/**
 * Because the class is sealed, all its subclasses are declared here, so a when expression over it
 * can cover every case without an else branch.
 */
sealed class TagWorkerState(
    open val tag: String,
    open val title: String?,
) {
    data class InProgress(
        override val tag: String,
        override val title: String?,
        val progress: Int,
        val maxProgress: Int,
    ) : TagWorkerState(tag, title)

    data class Enqueued(
        override val tag: String,
        override val title: String?,
    ) : TagWorkerState(tag, title)

    data class Idle(
        override val tag: String,
        override val title: String?,
    ) : TagWorkerState(tag, title)

    data class Finished(
        override val tag: String,
        override val title: String?,
    ) : TagWorkerState(tag, title)

    data class Failed(
        override val tag: String,
        override val title: String?,
    ) : TagWorkerState(tag, title)
}
