/*
 * Converts a map from ShortIndex keys to Double values to and from a ByteBuffer. Each key is
 * reduced to its short index field and written as an unsigned short through FfiConverterUShort,
 * and each value is unboxed to a primitive double for FfiConverterDouble. The buffer holds a
 * 4-byte entry count, then index and number per entry; read rebuilds keys as new ShortIndex
 * objects around each index read. allocationSize_I7RO_PI, write and read keep this same order.
 */
package org.pelrador;

import unsigned.ShortIndex;

import androidx.compose.foundation.ColorUtil;

import maps.MapUtil;

import builders.BlindKey;

import checks.Intrinsics;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class FfiConverterMapUShortDouble implements FfiConverterRustBuffer<Map<ShortIndex, Double>> {
   public static final FfiConverterMapUShortDouble INSTANCE = new FfiConverterMapUShortDouble();

   @Override
   public long allocationSize_I7RO_PI(Map<ShortIndex, Double> map) {
      Intrinsics.checkParameterNotNull("value", map);
      ArrayList sizes = new ArrayList(map.size());
      Iterator<Map.Entry<ShortIndex, Double>> entries = map.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry<ShortIndex, Double> entry = entries.next();
         short index = entry.getKey().index;
         // Values must be non-null: unboxing a null Double through doubleValue throws
         // NullPointerException, here and again in write.
         double number = ((Number)entry.getValue()).doubleValue();
         long keySize = FfiConverterUShort.INSTANCE.allocationSize_AGRhNks(index);
         BlakeHelpers.addLong(FfiConverterDouble.INSTANCE.allocationSize_I7RO_PI_2(number) + keySize, sizes);
      }

      // 4 extra bytes for the entry count prefix
      return ColorUtil.sumFfiConverterInt(sizes) + 4L;
   }

   @Override
   public Map<ShortIndex, Double> read(ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("buf", buf);
      int count = buf.getInt();
      BlindKey builder = new BlindKey(count);

      for(int i = 0; i < count; i++) {
         short index = FfiConverterUShort.INSTANCE.read_BwKQO78(buf);
         Double number = FfiConverterDouble.INSTANCE.read(buf);
         // Each index read gets its own ShortIndex wrapper before being paired with the number
         // that followed it.
         builder.put(new ShortIndex(index), number);
      }

      return MapUtil.build(builder);
   }

   @Override
   public void write(Map<ShortIndex, Double> map, ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("value", map);
      Intrinsics.checkParameterNotNull("buf", buf);
      buf.putInt(map.size());
      Iterator<Map.Entry<ShortIndex, Double>> entries = map.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry<ShortIndex, Double> entry = entries.next();
         short index = entry.getKey().index;
         double number = ((Number)entry.getValue()).doubleValue();
         // Index before number, the order read expects.
         FfiConverterUShort.INSTANCE.write_vckuEUM(index, buf);
         FfiConverterDouble.INSTANCE.write(number, buf);
      }

   }

   private FfiConverterMapUShortDouble() {
   }
}
