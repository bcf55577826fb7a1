// Reply model named only by app.norravio.ServiceFactory's never-constructed kind 27 (a child-serializer lazy): just the serializer it calls.
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class OrderQuoteResponse {
    companion object {
        /** The serializer of the string list. */
        @JvmStatic
        fun stringListSerializer(): KSerializer<List<String>> = ListSerializer(String.serializer())
    }
}
