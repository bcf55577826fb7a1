// Reply model named only by app.norravio.ServiceFactory's never-constructed kind 28 (a child-serializer lazy): just the serializer it calls.
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class OrderStatusResponse {
    companion object {
        /** The serializer of the errors list. */
        @JvmStatic
        fun errorsSerializer(): KSerializer<List<String>> = ListSerializer(String.serializer())
    }
}
