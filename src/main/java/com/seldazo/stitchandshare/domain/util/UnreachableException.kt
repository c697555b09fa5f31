/*
 * An IllegalStateException with a fixed message that takes no constructor arguments.
 */
package com.seldazo.stitchandshare.domain.util

class UnreachableException(

) : IllegalStateException("Ought to be unreachable")
