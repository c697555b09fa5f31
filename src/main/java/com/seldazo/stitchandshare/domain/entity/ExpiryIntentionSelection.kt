/*
 * Represents the expiry option a user selects and turns it into an offset from a default expiry
 * date. For OneWeek, TwoWeeks and Custom, toString and toLong give the same number. KeepForever
 * and Default become text tags in toString, and Long.MIN_VALUE and 0 in toLong. parse maps such a
 * Long back to an ExpiryIntention by adding the offset, in days, to the default date.
 */
package com.seldazo.stitchandshare.domain.entity

import java.util.Date

import app.BindingAdapters

sealed class ExpiryIntentionSelection {

    object KeepForever : ExpiryIntentionSelection()

    object Default : ExpiryIntentionSelection()

    object OneWeek : ExpiryIntentionSelection()

    object TwoWeeks : ExpiryIntentionSelection()

    class Custom(val date: Date) : ExpiryIntentionSelection()

    fun toString(defaultExpiryDate: Date): String = when (this) {
        is KeepForever -> "keep_forever"
        is Default -> "default"
        is OneWeek -> "7"
        is TwoWeeks -> "14"
        is Custom -> BindingAdapters.toDateDifference(defaultExpiryDate, date).toString()
    }

    fun toLong(defaultExpiryDate: Date): Long = when (this) {
        is KeepForever -> ExpiryIntentionSelection.KEEP_FOREVER
        is Default -> 0
        is OneWeek -> 7
        is TwoWeeks -> 14
        is Custom -> BindingAdapters.toDateDifference(defaultExpiryDate, date)
    }

    companion object {

        const val KEEP_FOREVER: Long = Long.MIN_VALUE

        /**
         * A Custom offset of 0 parses as Default rather than as a Delete on the default date. An
         * offset of 7 gives a Delete seven days after the default date.
         */
        fun parse(selectionLong: Long, defaultExpiryDate: Date): ExpiryIntention {
            return when (selectionLong) {
                0L -> ExpiryIntention.Default
                KEEP_FOREVER -> ExpiryIntention.KeepForever
                else -> createDeleteExpiryIntention(selectionLong.toInt(), defaultExpiryDate)
            }
        }

        private fun createDeleteExpiryIntention(expiryLengthDays: Int, startDate: Date) =
            ExpiryIntention.Delete(BindingAdapters.plusDays(startDate, expiryLengthDays))
    }
}
