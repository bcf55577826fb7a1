package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A Futhark document: its metadata, icon, and the groups of mark entries.
 */
@Serializable
data class Futhark(
    val ok: Boolean? = null,
    val name: String? = null,
    val version: String? = null,
    val lang: String? = null,
    val icon: Icon? = null,
    val disclaimer: String? = null,
    val groups: List<Group> = emptyList(),
    @SerialName("marks_ids") val marksIds: List<String> = emptyList(),
) {
    /**
     * Looks up the entry with the given [id] in the group keyed `marks`.
     * Returns null when there is no such group or no entry with that id.
     */
    fun mark(id: String): Entry? =
        groups.firstOrNull { it.key == "marks" }?.runes?.firstOrNull { it.id == id }

    /** One mark entry. */
    @Serializable
    data class Entry(
        val id: String,
        val glyph: String? = null,
        val name: String? = null,
        val color: String? = null,
        @SerialName("applies_to") val appliesTo: String? = null,
        val meaning: String? = null,
        val traditional: String? = null,
        val url: String? = null,
        val svg: String? = null,
    )

    /**
     * One titled group of entries. Only the first group whose key is "marks" is searched by
     * mark(), so entries in any later group with that key are never found. A missing runes field
     * decodes as an empty list.
     */
    @Serializable
    data class Group(
        val key: String,
        val title: String? = null,
        val lead: String? = null,
        val runes: List<Entry> = emptyList(),
    )

    /**
     * The document's icon. Every field defaults to null, so an icon object that lacks any of them
     * still decodes.
     */
    @Serializable
    data class Icon(
        val id: String? = null,
        val glyph: String? = null,
        val color: String? = null,
        val svg: String? = null,
    )
}
