/*
 * Converts a map from TapScriptSigKey to byte arrays to and from a ByteBuffer, and predicts how
 * many bytes that takes. The layout is a 4-byte entry count from putInt, then for each entry the
 * key written by FfiConverterTypeTapScriptSigKey followed directly by the bytes written by
 * FfiConverterByteArray. allocationSize_I7RO_PI, write and read must walk this layout in the same
 * order, because there are no markers between fields and each converter must consume exactly what
 * its counterpart wrote. INSTANCE is the only object, since the constructor is private.
 */
package org.pelrador;

import androidx.compose.foundation.ColorUtil;

import maps.MapUtil;

import builders.BlindKey;

import checks.Intrinsics;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class FfiConverterMapTypeTapScriptSigKeyByteArray implements FfiConverterRustBuffer<Map<TapScriptSigKey, byte[]>> {
   public static final FfiConverterMapTypeTapScriptSigKeyByteArray INSTANCE = new FfiConverterMapTypeTapScriptSigKeyByteArray();

   @Override
   public long allocationSize_I7RO_PI(Map<TapScriptSigKey, byte[]> map) {
      Intrinsics.checkParameterNotNull("value", map);
      // Presized to the entry count because exactly one combined figure is added per entry.
      ArrayList sizes = new ArrayList(map.size());
      Iterator<Map.Entry<TapScriptSigKey, byte[]>> entries = map.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry<TapScriptSigKey, byte[]> entry = entries.next();
         TapScriptSigKey key = entry.getKey();
         byte[] bytes = entry.getValue();
         // Key and value sizes are added together so each entry contributes one figure; for an
         // empty map nothing is added and the result rests on the final sum plus the 4-byte count.
         long keySize = FfiConverterTypeTapScriptSigKey.INSTANCE.allocationSize_I7RO_PI(key);
         BlakeHelpers.addLong(FfiConverterByteArray.INSTANCE.allocationSize_I7RO_PI(bytes) + keySize, sizes);
      }

      // 4 extra bytes for the entry count prefix
      return ColorUtil.sumFfiConverterInt(sizes) + 4L;
   }

   @Override
   public Map<TapScriptSigKey, byte[]> read(ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("buf", buf);
      // This count alone decides how many key-value pairs are consumed; if it is larger than what
      // was written, reading runs past the entries into whatever follows in the buffer.
      int count = buf.getInt();
      BlindKey builder = new BlindKey(count);

      for(int i = 0; i < count; i++) {
         // Java evaluates arguments left to right, so the key is read before the value, matching
         // the key-then-value order of write.
         builder.put(FfiConverterTypeTapScriptSigKey.INSTANCE.read(buf), FfiConverterByteArray.INSTANCE.read(buf));
      }

      return MapUtil.build(builder);
   }

   @Override
   public void write(Map<TapScriptSigKey, byte[]> map, ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("value", map);
      Intrinsics.checkParameterNotNull("buf", buf);
      // The count is taken from size() before iterating, so the entries iterated must number
      // exactly this many for read to stay aligned.
      buf.putInt(map.size());
      Iterator<Map.Entry<TapScriptSigKey, byte[]>> entries = map.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry<TapScriptSigKey, byte[]> entry = entries.next();
         TapScriptSigKey key = entry.getKey();
         byte[] bytes = entry.getValue();
         FfiConverterTypeTapScriptSigKey.INSTANCE.write(key, buf);
         FfiConverterByteArray.INSTANCE.write(bytes, buf);
      }

   }

   private FfiConverterMapTypeTapScriptSigKeyByteArray() {
   }
}
