/*
 * Enumerates the eight states that a Tag's state field can hold.
 */
package com.seldazo.stitchandshare.domain.entity

enum class TagState {
    INACTIVE,
    ENQUEUED,
    TO_BE_UPLOADED,
    UPLOADING,
    ACTIVE,
    TO_BE_DELETED,
    DELETED,
    FAILED
}
