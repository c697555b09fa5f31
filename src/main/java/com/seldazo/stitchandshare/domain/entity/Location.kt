/*
 * Names two positions, Start and End.
 */
package com.seldazo.stitchandshare.domain.entity

enum class Location {

    Start,

    End,
}
