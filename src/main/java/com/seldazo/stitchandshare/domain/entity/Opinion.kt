/*
 * A rating of a result, either good or bad.
 */
package com.seldazo.stitchandshare.domain.entity

enum class Opinion {
  GOOD_RESULT,
  BAD_RESULT
}
