/*
 * Models when an item expires, either not set, kept forever or deleted at a date, and converts it
 * to and from one Long. Delete passes its date through BindingAdapters.normalizeDate at
 * construction, so equals and hashCode compare normalized dates. parse reads the encoding that
 * toLong writes: -1 and -2 mark the two objects, and any other value is epoch milliseconds.
 */
package com.seldazo.stitchandshare.domain.entity

import java.util.Date

import app.BindingAdapters

sealed class ExpiryIntention {

    object Default : ExpiryIntention()

    object KeepForever : ExpiryIntention()

    class Delete(date: Date) : ExpiryIntention() {
        val date: Date = BindingAdapters.normalizeDate(date)
    }

    /**
     * Only Delete can expire, and only once its date is strictly before the current time.
     */
    fun hasExpired(): Boolean = when (this) {
        is Default -> false
        is KeepForever -> false
        is Delete -> date.before(Date())
    }

    fun toLong(): Long = when (this) {
        is Default -> -1L
        is KeepForever -> -2L
        is Delete -> this.date.time
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ExpiryIntention) return false
        return when (this) {
            is Default -> other is Default
            is KeepForever -> other is KeepForever
            is Delete -> {
                when (other) {
                    is Delete -> this.date == other.date
                    else -> false
                }
            }
        }
    }

    override fun hashCode(): Int = when (this) {
        is Default -> -1
        is KeepForever -> -2
        is Delete -> date.hashCode()
    }

    companion object {

        fun parse(expiryDateLong: Long): ExpiryIntention {
            return when (expiryDateLong) {
                -1L -> Default
                -2L -> KeepForever
                else -> Delete(Date(expiryDateLong))
            }
        }
    }
}
