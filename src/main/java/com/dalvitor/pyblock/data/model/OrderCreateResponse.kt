// Reply model named only by app.norravio.ServiceFactory's never-constructed kind 26 (a child-serializer lazy): just the serializer it calls.
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement

class OrderCreateResponse {
    companion object {
        /** The serializer of the child list; no caller names its elements' fields, so they stay raw JSON. */
        @JvmStatic
        fun childSerializer(): KSerializer<List<JsonElement>> = ListSerializer(JsonElement.serializer())
    }
}
