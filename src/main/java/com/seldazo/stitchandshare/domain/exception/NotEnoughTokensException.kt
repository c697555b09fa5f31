/*
 * An UnsupportedOperationException subtype built with no message, cause or fields.
 */
package com.seldazo.stitchandshare.domain.exception

class NotEnoughTokensException(

) : UnsupportedOperationException()
