package com.dalvitor.pyblock.data.mesh

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.ByteArrayOutputStream

/** A private mesh message's frames as DispatchTask2 writes them, read back by the node's listener. */
class PrivateMessageFrameTest {

    @Test
    fun shortAndLongFramesGiveIdAndTextAndACutFrameNothing() {
        val short = ByteArrayOutputStream().apply {
            write(1)
            MeshCodec3.writeField(this, 0, "ID-1".toByteArray())
            MeshCodec3.writeField(this, 1, "hi".toByteArray())
        }.toByteArray()
        assertArrayEquals(arrayOf("ID-1", "hi"), PeerCallback.privateMessage(short))

        // The long form: 50, 1, the id's length, the id, the text's 16-bit length, the text, padded with zeros.
        val text = "x".repeat(300).toByteArray()
        val long = byteArrayOf(50, 1, 4) + "ID-2".toByteArray() + byteArrayOf(1, 44) + text + ByteArray(100)
        assertArrayEquals(arrayOf("ID-2", "x".repeat(300)), PeerCallback.privateMessage(long))

        assertNull(PeerCallback.privateMessage(short.copyOf(short.size - 1)))
        assertNull(PeerCallback.privateMessage(long.copyOf(9 + 200)))
    }
}
