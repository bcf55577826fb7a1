/*
 * Serializable data record whose fixed serial name, not its Kotlin class path, identifies it to
 * the serializer.
 */
package com.dalvitor.pyblock.data.mesh

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalvitor.pyblock.data.mesh.MeshGroupFlood.HeldEv")
data class HeldEv(
    val bin: String,
    val id: String,
    val g: String,
    val at: Long,
    val size: Int,
)
