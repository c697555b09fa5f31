package com.seldazo.stitchandshare.data.dataSource.database

import s.v.k

/**
 * Abstract; its concrete implementation is generated from this declaration.
 */
abstract class Database : k()
