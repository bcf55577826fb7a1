/*
 * Converts a map from Txid to FetchRequest to and from a ByteBuffer, carrying only each
 * FetchRequest's amount field on the wire. The layout is a 4-byte entry count, then per entry the
 * Txid from FfiConverterTypeTxid followed by the amount as an unsigned long through
 * FfiConverterULong. On read every amount is wrapped in a new FetchRequest, so the values returned
 * are fresh objects built from the amount alone. allocationSize_I7RO_PI, write and read follow the
 * same order so the predicted size matches the bytes written.
 */
package org.pelrador;

import unsigned.FetchRequest;

import androidx.compose.foundation.ColorUtil;

import maps.MapUtil;

import builders.BlindKey;

import checks.Intrinsics;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class FfiConverterMapTypeTxidULong implements FfiConverterRustBuffer<Map<Txid, FetchRequest>> {
   public static final FfiConverterMapTypeTxidULong INSTANCE = new FfiConverterMapTypeTxidULong();

   @Override
   public long allocationSize_I7RO_PI(Map<Txid, FetchRequest> map) {
      Intrinsics.checkParameterNotNull("value", map);
      ArrayList sizes = new ArrayList(map.size());
      Iterator<Map.Entry<Txid, FetchRequest>> entries = map.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry<Txid, FetchRequest> entry = entries.next();
         Txid key = entry.getKey();
         // Only the amount is sized, matching write, which encodes nothing else from the value.
         long amount = entry.getValue().amount;
         long keySize = FfiConverterTypeTxid.INSTANCE.allocationSize_I7RO_PI(key);
         BlakeHelpers.addLong(FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(amount) + keySize, sizes);
      }

      // 4 extra bytes for the entry count prefix
      return ColorUtil.sumFfiConverterInt(sizes) + 4L;
   }

   @Override
   public Map<Txid, FetchRequest> read(ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("buf", buf);
      int count = buf.getInt();
      BlindKey builder = new BlindKey(count);

      for(int i = 0; i < count; i++) {
         Txid txid = FfiConverterTypeTxid.INSTANCE.read(buf);
         // Read after the Txid because write puts the key first; swapping the two reads would
         // misinterpret both fields and every entry after them.
         long amount = FfiConverterULong.INSTANCE.read_I7RO_PI(buf);
         builder.put(txid, new FetchRequest(amount));
      }

      return MapUtil.build(builder);
   }

   @Override
   public void write(Map<Txid, FetchRequest> map, ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("value", map);
      Intrinsics.checkParameterNotNull("buf", buf);
      buf.putInt(map.size());
      Iterator<Map.Entry<Txid, FetchRequest>> entries = map.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry<Txid, FetchRequest> entry = entries.next();
         Txid key = entry.getKey();
         // The same field that allocationSize_I7RO_PI sized, so the predicted and written byte
         // counts agree.
         long amount = entry.getValue().amount;
         FfiConverterTypeTxid.INSTANCE.write(key, buf);
         FfiConverterULong.INSTANCE.write_4PLdz1A(amount, buf);
      }

   }

   private FfiConverterMapTypeTxidULong() {
   }
}
