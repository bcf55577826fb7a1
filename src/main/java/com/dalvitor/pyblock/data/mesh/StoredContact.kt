package com.dalvitor.pyblock.data.mesh

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A saved mesh contact as MeshContactStore writes it in mesh_contacts.v1: name, time it was
 * added, how it was verified, and the user's label. The serial name is the one the files give it.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.mesh.MeshContacts.Stored")
data class StoredContact(val n: String, val t: Long, val m: String, val l: String? = null)
