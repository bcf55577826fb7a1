// Reply model named only by app.norravio.ServiceFactory's never-constructed kinds 23-25 (child-serializer lazies): just the serializers it calls.
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement

class NodeMapData {
    companion object {
        /** The serializer of the first list; no caller names its elements' fields, so they stay raw JSON. */
        @JvmStatic
        fun firstListSerializer(): KSerializer<List<JsonElement>> = ListSerializer(JsonElement.serializer())

        /** The serializer of the second list; no caller names its elements' fields, so they stay raw JSON. */
        @JvmStatic
        fun secondListSerializer(): KSerializer<List<JsonElement>> = ListSerializer(JsonElement.serializer())

        /** The serializer of the third list; no caller names its elements' fields, so they stay raw JSON. */
        @JvmStatic
        fun thirdListSerializer(): KSerializer<List<JsonElement>> = ListSerializer(JsonElement.serializer())
    }
}
