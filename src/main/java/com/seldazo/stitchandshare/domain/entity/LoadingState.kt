/*
 * Tracks a load as in progress, failed, or succeeded with typed data.
 */
package com.seldazo.stitchandshare.domain.entity

sealed class LoadingState {

    object Loading : LoadingState()

    class Success<T>(val data: T) : LoadingState()

    object Failed : LoadingState()
}
