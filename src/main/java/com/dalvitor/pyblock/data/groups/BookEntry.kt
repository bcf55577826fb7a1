package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.Serializable

/** One row on a group's book: an identity, its device and a timestamp. */
@Serializable
data class BookEntry(val identity: String, val device: String, val at: Long)
