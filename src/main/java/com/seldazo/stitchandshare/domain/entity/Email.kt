/*
 * Holds an optional recipient, title and body for an email.
 */
package com.seldazo.stitchandshare.domain.entity

data class Email(

    val to: String?,

    val title: String?,

    val body: String?

)
