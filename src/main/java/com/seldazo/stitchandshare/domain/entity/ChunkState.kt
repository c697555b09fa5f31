/*
 * Lists the four states of a chunk, from local-only to its upload outcome.
 */
package com.seldazo.stitchandshare.domain.entity

enum class ChunkState {
    LOCAL_ONLY,
    UPLOADING,
    UPLOAD_COMPLETE,
    UPLOAD_CANCELLED
}
