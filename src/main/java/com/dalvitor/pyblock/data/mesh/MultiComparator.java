/*
 * One Comparator class whose ordering is fixed by the $r8$classId given at construction; each
 * value casts both arguments to a specific type and compares one field through I4.d_2.C. Passing
 * objects of a type the selected case does not expect throws ClassCastException.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

public final class MultiComparator implements Comparator {
   public final int $r8$classId;

   public MultiComparator(int classId) {
      this.$r8$classId = classId;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch(this.$r8$classId) {
      case 0:
      case 1:
         // Cases 0 and 1 order the same way, as do 6 and 8, 9 and 10, and 7 and 12.
         return I4.d_2.C(((MeshMessage)first).timestamp, ((MeshMessage)second).timestamp);
      case 2:
         return I4.d_2.C((Integer)((I3.k_2)first).b, (Integer)((I3.k_2)second).b);
      case 3:
         return I4.d_2.C((String)((I3.k_2)first).b, (String)((I3.k_2)second).b);
      case 4:
         // The arguments are swapped here, so created values sort in the reverse of the order the
         // other cases produce.
         return I4.d_2.C(((MeshCourier.OwnPrekey)second).getCreated(), ((MeshCourier.OwnPrekey)first).getCreated());
      case 5:
         // Lowercasing with Locale.ROOT makes the order ignore case without varying by device
         // locale.
         String firstNick = ((MeshPeer)first).nickname.toLowerCase(Locale.ROOT);
         X3.j_2.e("toLowerCase(...)", firstNick);
         String secondNick = ((MeshPeer)second).nickname.toLowerCase(Locale.ROOT);
         X3.j_2.e("toLowerCase(...)", secondNick);
         return I4.d_2.C(firstNick, secondNick);
      case 6:
         return I4.d_2.C(((Message)first).at, ((Message)second).at);
      case 7:
         return I4.d_2.C((Long)((Map.Entry)first).getValue(), (Long)((Map.Entry)second).getValue());
      case 8:
         return I4.d_2.C(((Message)first).at, ((Message)second).at);
      case 9:
         return I4.d_2.C(((MeshHistoryCodec.Msg)first).getAt(), ((MeshHistoryCodec.Msg)second).getAt());
      case 10:
         return I4.d_2.C(((MeshHistoryCodec.Msg)first).getAt(), ((MeshHistoryCodec.Msg)second).getAt());
      case 11:
         return I4.d_2.C(((MeshHistoryCodec.GroupMsg)first).getAt(), ((MeshHistoryCodec.GroupMsg)second).getAt());
      case 12:
         return I4.d_2.C((Long)((Map.Entry)first).getValue(), (Long)((Map.Entry)second).getValue());
      default:
         // Any $r8$classId outside 0 through 12 lands here and compares the receiptAt of the
         // Journey values.
         return I4.d_2.C(((Journey)((Map.Entry)first).getValue()).receiptAt, ((Journey)((Map.Entry)second).getValue()).receiptAt);
      }
   }
}
