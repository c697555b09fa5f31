/*
 * A result state: Success holds data, Loading may carry data, and Error holds none.
 */
package com.seldazo.stitchandshare.domain.entity

sealed class Resource<T>(val data: T?) {
  val isLoading: Boolean
    get() = this is Loading<T>

  /**
   * Returns null for Loading even when it carries data.
   */
  fun getOrNull(): T? {
    return if (this is Success<T>) this.data else null
  }

  class Success<T>(data: T) : Resource<T>(data)
  class Loading<T>(data: T? = null) : Resource<T>(data)
  class Error<T>(throwable: Throwable? = null) : Resource<T>(null)
}
