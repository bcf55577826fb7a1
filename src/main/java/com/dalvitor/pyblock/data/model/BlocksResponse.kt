// Reply model named only by app.norravio.ServiceFactory's never-constructed kind 14 (a child-serializer lazy): just the serializer it calls.
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement

class BlocksResponse {
    companion object {
        /** The serializer of the block list; no caller names its elements' fields, so they stay raw JSON. */
        @JvmStatic
        fun blockListSerializer(): KSerializer<List<JsonElement>> = ListSerializer(JsonElement.serializer())
    }
}
