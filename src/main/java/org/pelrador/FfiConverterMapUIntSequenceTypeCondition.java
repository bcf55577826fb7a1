/*
 * Converts a map keyed by ImageInfo with lists of Condition as values to and from a ByteBuffer.
 * Only the key's int index field is encoded, as an unsigned int through FfiConverterUInt, and each
 * list is handed whole to FfiConverterSequenceTypeCondition. The buffer holds a 4-byte entry
 * count, then per entry the index followed by its list. Reading rebuilds each key as a new
 * ImageInfo holding just the index read, and allocationSize_I7RO_PI, write and read must keep the
 * same index-then-list order.
 */
package org.pelrador;

import unsigned.ImageInfo;

import androidx.compose.foundation.ColorUtil;

import maps.MapUtil;

import builders.BlindKey;

import checks.Intrinsics;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Accepts maps whose values are any List of Condition, while read returns maps of plain lists.
 */
public final class FfiConverterMapUIntSequenceTypeCondition implements FfiConverterRustBuffer<Map<ImageInfo, ? extends List<Condition>>> {
   public static final FfiConverterMapUIntSequenceTypeCondition INSTANCE = new FfiConverterMapUIntSequenceTypeCondition();

   @Override
   public long allocationSize_I7RO_PI(Map<ImageInfo, ? extends List<Condition>> map) {
      Intrinsics.checkParameterNotNull("value", map);
      ArrayList sizes = new ArrayList(map.size());
      Iterator<? extends Map.Entry<ImageInfo, ? extends List<Condition>>> entries = map.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry<ImageInfo, ? extends List<Condition>> entry = entries.next();
         ImageInfo key = entry.getKey();
         int index = key.index;
         List<Condition> conditions = entry.getValue();
         // The index is sized in the same unsigned-int form that write_qim9Vi0 later puts in the
         // buffer.
         long keySize = FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(index);
         // The sequence converter sizes the whole list, so an entry's contribution grows with its
         // number of conditions.
         BlakeHelpers.addLong(FfiConverterSequenceTypeCondition.INSTANCE.allocationSize_I7RO_PI(conditions) + keySize, sizes);
      }

      // 4 extra bytes for the entry count prefix
      return ColorUtil.sumFfiConverterInt(sizes) + 4L;
   }

   @Override
   public Map<ImageInfo, List<Condition>> read(ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("buf", buf);
      int count = buf.getInt();
      BlindKey builder = new BlindKey(count);

      for(int i = 0; i < count; i++) {
         int index = FfiConverterUInt.INSTANCE.read_OGnWXxg(buf);
         // The list is read after its index and before the next entry's index, so the sequence
         // converter must consume exactly the bytes its own write produced.
         List<Condition> conditions = FfiConverterSequenceTypeCondition.INSTANCE.read(buf);
         builder.put(new ImageInfo(index), conditions);
      }

      return MapUtil.build(builder);
   }

   @Override
   public void write(Map<ImageInfo, ? extends List<Condition>> map, ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("value", map);
      Intrinsics.checkParameterNotNull("buf", buf);
      // The count precedes all entries, so read knows how many index-list pairs to take before
      // anything else.
      buf.putInt(map.size());
      Iterator<? extends Map.Entry<ImageInfo, ? extends List<Condition>>> entries = map.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry<ImageInfo, ? extends List<Condition>> entry = entries.next();
         ImageInfo key = entry.getKey();
         int index = key.index;
         List<Condition> conditions = entry.getValue();
         FfiConverterUInt.INSTANCE.write_qim9Vi0(index, buf);
         FfiConverterSequenceTypeCondition.INSTANCE.write(conditions, buf);
      }

   }

   private FfiConverterMapUIntSequenceTypeCondition() {
   }
}
