/*
 * Bundles many small one-argument functions into one class. The id given to the constructor picks
 * a branch of the switch in invoke, and g forwards to invoke, so callers using the W3.c_2
 * interface reach the same branch. The branches set flags on a JsonBuilder and return Unit, format
 * a Byte as two hex digits, read change, index or script ordinal from wallet and address objects,
 * render factor and map-entry labels, look up a block time, describe a Network's transports, or
 * play a short vibration. Each branch casts arg to the type it expects, so an argument of another
 * type throws ClassCastException.
 */
package app.account;

import androidx.compose.material3.CoreUtils;

import app.lang.Failure;
import app.lang.Unit;

import privacy.PrivacyFlag;
import app.vault.FoundAddress;
import app.vault.Factor;
import app.vault.PathParts;
import app.vault.WalletLabels;

import app.helpers.ComposeHelpers;

import app.mix.HashMix;

import app.collections.ByteArrays;
import app.collections.CollectionsKt;

import app.functions.Function1;

import app.intrinsics.Intrinsics;


import app.json.JsonBuilder;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.util2.CommonUtils;

import com.dalvitor.pyblock.data.chain.BlockHeader;
import com.dalvitor.pyblock.data.chain.ChainClock;
import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.data.net.NetworkState;
import com.dalvitor.pyblock.data.wallet.VanityWallet;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

// Several small lambdas in one class, selected by id.
public final class FieldMapper implements W3.c_2 {
   /**
    * Selects the branch that invoke runs; it is final, so one instance always behaves as the same
    * single function.
    */
   public final int id;

   public FieldMapper(int id) {
      this.id = id;
   }

   @Override
   public final Object invoke(Object arg) {
      // Ids 0 to 28 have their own branches. Any other id, including a negative one, falls to the
      // default branch, which treats arg as a JsonBuilder.
      switch(this.id) {
      case 0: {
         JsonBuilder builder = (JsonBuilder)arg;
         // The builder must be non-null. The set of flags differs per id: 0, 7 and 27 set only c,
         // while 24 sets c, d, g and a.
         Intrinsics.checkNotNullParameter("$this$Json", builder);
         builder.c = true;
         return Unit.INSTANCE;
      }
      case 1: {
         Byte value = (Byte)arg;
         // %02x pads to two digits and prints a Byte as its unsigned value, so 10 gives "0a" and
         // -1 gives "ff". Ids 4, 13, 22 and 26 repeat this exact conversion.
         String hex = String.format("%02x", Arrays.copyOf(new Object[]{value.byteValue()}, 1));
         return hex;
      }
      case 2: {
         JsonBuilder builder = (JsonBuilder)arg;
         Intrinsics.checkNotNullParameter("$this$Json", builder);
         builder.c = true;
         builder.d = true;
         builder.g = true;
         return Unit.INSTANCE;
      }
      case 3: {
         JsonBuilder builder = (JsonBuilder)arg;
         Intrinsics.checkNotNullParameter("$this$Json", builder);
         builder.c = true;
         builder.d = true;
         builder.g = true;
         return Unit.INSTANCE;
      }
      case 4: {
         Byte value = (Byte)arg;
         String hex = String.format("%02x", Arrays.copyOf(new Object[]{value.byteValue()}, 1));
         return hex;
      }
      case 5: {
         VanityWallet wallet = (VanityWallet)arg;
         Intrinsics.checkNotNullParameter("it", wallet);
         List labels = WalletLabels.receivePrefixes;
         PathParts parts = WalletLabels.parseDerivationPath(wallet.getPath());
         // When the derivation path cannot be parsed, the result is 9 instead of a change value
         // from the path.
         return parts != null ? parts.change : 9;
      }
      case 6: {
         VanityWallet wallet = (VanityWallet)arg;
         Intrinsics.checkNotNullParameter("it", wallet);
         List labels = WalletLabels.receivePrefixes;
         PathParts parts = WalletLabels.parseDerivationPath(wallet.getPath());
         // An unparseable path yields Integer.MAX_VALUE, the largest int, in place of an index.
         return parts != null ? parts.index : Integer.MAX_VALUE;
      }
      case 7: {
         JsonBuilder builder = (JsonBuilder)arg;
         Intrinsics.checkNotNullParameter("$this$Json", builder);
         builder.c = true;
         return Unit.INSTANCE;
      }
      case 8: {
         Factor factor = (Factor)arg;
         Intrinsics.checkNotNullParameter("it", factor);
         PrivacyFlag code = factor.code;
         Integer factorArg = factor.arg;
         String text;
         // A code carrying arg 5 renders as NAME:5. Without an arg, only the enum name is
         // returned.
         if (factorArg != null) {
            text = code.name() + ':' + factorArg;
         } else {
            text = code.name();
         }

         return text;
      }
      case 9: {
         JsonBuilder builder = (JsonBuilder)arg;
         Intrinsics.checkNotNullParameter("$this$Json", builder);
         builder.c = true;
         builder.d = true;
         return Unit.INSTANCE;
      }
      case 10: {
         FoundAddress found = (FoundAddress)arg;
         Intrinsics.checkNotNullParameter("it", found);
         // Returns the script type's ordinal, so reordering that enum changes these values.
         return found.addr.script.ordinal();
      }
      case 11: {
         FoundAddress found = (FoundAddress)arg;
         Intrinsics.checkNotNullParameter("it", found);
         return found.addr.change;
      }
      case 12: {
         FoundAddress found = (FoundAddress)arg;
         Intrinsics.checkNotNullParameter("it", found);
         return found.addr.index;
      }
      case 13: {
         Byte value = (Byte)arg;
         String hex = String.format("%02x", Arrays.copyOf(new Object[]{value.byteValue()}, 1));
         return hex;
      }
      case 14: {
         JsonBuilder builder = (JsonBuilder)arg;
         Intrinsics.checkNotNullParameter("$this$Json", builder);
         builder.c = true;
         builder.d = true;
         return Unit.INSTANCE;
      }
      case 15: {
         JsonBuilder builder = (JsonBuilder)arg;
         Intrinsics.checkNotNullParameter("$this$Json", builder);
         builder.c = true;
         builder.d = true;
         return Unit.INSTANCE;
      }
      case 16: {
         // Only a null argument triggers the vibration; any non-null string just returns Unit.
         if ((String)arg == null) {
            // Timings alternate off and on segments: wait 0 ms, vibrate 12 ms at amplitude 120,
            // pause 40 ms, then vibrate 22 ms at amplitude 200, for 74 ms in total. Repeat index
            // -1 plays the waveform once.
            long[] timings = new long[]{0L, 12L, 40L, 22L};
            int[] amplitudes = new int[]{0, 120, 0, 200};
            if (CoreUtils.enabled) {
               Vibrator vibrator = CoreUtils.vibrator;
               if (vibrator != null) {
                  // A vibrator that reports no hardware is handled like a missing one, so no
                  // vibration is attempted.
                  if (!vibrator.hasVibrator()) {
                     vibrator = null;
                  }

                  if (vibrator != null) {
                     // Any exception from the platform call is caught and handed to a.a_2.q
                     // instead of propagating to the caller.
                     try {
                        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                     } catch (Throwable e) {
                        a.a_2.q(e);
                     }
                  }
               }
            }
         }

         return Unit.INSTANCE;
      }
      case 17: {
         GroupLine line = (GroupLine)arg;
         Intrinsics.checkNotNullParameter("it", line);
         return line.getId();
      }
      case 18: {
         String text = (String)arg;
         return ComposeHelpers.describeString(text, "it", text);
      }
      case 19: {
         // A null argument fails here on unboxing, before any lookup is made.
         int height = (Integer)arg;
         // headers are indexed from height 975744
         BlockHeader header = (BlockHeader)CollectionsKt.getOrNull(height - 975744, ChainClock.blocks);
         Long time;
         if (header != null) {
            time = Long.valueOf(header.getTimeAt(68));
         } else {
            time = null;
         }

         return time;
      }
      case 20: {
         JsonBuilder builder = (JsonBuilder)arg;
         Intrinsics.checkNotNullParameter("$this$Json", builder);
         builder.c = true;
         builder.g = true;
         return Unit.INSTANCE;
      }
      case 21: {
         JsonBuilder builder = (JsonBuilder)arg;
         Intrinsics.checkNotNullParameter("$this$Json", builder);
         builder.c = true;
         builder.g = true;
         return Unit.INSTANCE;
      }
      case 22: {
         Byte value = (Byte)arg;
         String hex = String.format("%02x", Arrays.copyOf(new Object[]{value.byteValue()}, 1));
         return hex;
      }
      case 23: {
         Map.Entry entry = (Map.Entry)arg;
         Intrinsics.checkNotNullParameter("<destruct>", entry);
         Object key = entry.getKey();
         // Both the key and the value must be non-null; the value is then unboxed as an Integer.
         Intrinsics.checkNotNullExpressionValue("component1(...)", key);
         String name = (String)key;
         Object count = entry.getValue();
         Intrinsics.checkNotNullExpressionValue("component2(...)", count);
         // A count of 3 turns "peer" into "peer@3"; a zero or negative count leaves the key
         // unchanged.
         if ((Integer)count > 0) {
            name = name + '@' + count;
         }

         return name;
      }
      case 24: {
         JsonBuilder builder = (JsonBuilder)arg;
         Intrinsics.checkNotNullParameter("$this$Json", builder);
         builder.c = true;
         builder.d = true;
         builder.g = true;
         builder.a = true;
         return Unit.INSTANCE;
      }
      case 25: {
         JsonBuilder builder = (JsonBuilder)arg;
         Intrinsics.checkNotNullParameter("$this$Json", builder);
         builder.c = true;
         builder.d = true;
         return Unit.INSTANCE;
      }
      case 26: {
         Byte value = (Byte)arg;
         String hex = String.format("%02x", Arrays.copyOf(new Object[]{value.byteValue()}, 1));
         return hex;
      }
      case 27: {
         JsonBuilder builder = (JsonBuilder)arg;
         Intrinsics.checkNotNullParameter("$this$Json", builder);
         builder.c = true;
         return Unit.INSTANCE;
      }
      case 28: {
         Network network = (Network)arg;
         // A cached entry for the network is preferred. Only on a miss is ConnectivityManager
         // asked, and the answer is not stored back. A missing manager, a thrown error or a null
         // answer all give "unknown".
         NetworkCapabilities capabilities = (NetworkCapabilities)NetworkState.networkCapabilities.get(network);
         if (capabilities == null) {
            Object lookup;
            try {
               ConnectivityManager manager = NetworkState.connectivityManager;
               if (manager != null) {
                  lookup = manager.getNetworkCapabilities(network);
               } else {
                  lookup = null;
               }
            } catch (Throwable e) {
               lookup = a.a_2.q(e);
            }

            capabilities = (NetworkCapabilities)(lookup instanceof Failure ? null : lookup);
            if (capabilities == null) {
               return "unknown";
            }
         }

         String wifi;
         // Transport ids are the NetworkCapabilities constants: 1 for Wi-Fi, 0 for cellular, 3 for
         // Ethernet and 4 for VPN. Each transport present contributes its label.
         if (capabilities.hasTransport(1)) {
            wifi = "wifi";
         } else {
            wifi = null;
         }

         String mobile;
         if (capabilities.hasTransport(0)) {
            mobile = "mobile";
         } else {
            mobile = null;
         }

         String ethernet;
         if (capabilities.hasTransport(3)) {
            ethernet = "ethernet";
         } else {
            ethernet = null;
         }

         String vpn;
         if (capabilities.hasTransport(4)) {
            vpn = "vpn";
         } else {
            vpn = null;
         }

         List transports = ByteArrays.asList(new String[]{wifi, mobile, ethernet, vpn});
         // When the transport list is empty the label "other" stands in, and the labels are joined
         // with "+".
         String joined = CollectionsKt.joinToString(transports.isEmpty() ? CommonUtils.singletonListOf("other") : transports, "+", null, null, null, 62);
         String validation;
         // Capability 16 is NET_CAPABILITY_VALIDATED; it chooses between the " validated" and "
         // NOT validated" suffixes passed to HashMix.combine.
         if (capabilities.hasCapability(16)) {
            validation = " validated";
         } else {
            validation = " NOT validated";
         }

         return HashMix.combine(joined, validation);
      }
      default: {
         JsonBuilder builder = (JsonBuilder)arg;
         Intrinsics.checkNotNullParameter("$this$Json", builder);
         builder.c = true;
         builder.d = true;
         builder.a = true;
         return Unit.INSTANCE;
      }
      }
   }

    // Callers take it as W3.c_2, whose g is the R8 name of invoke.
    @Override
    public final Object g(Object p1) {
        return invoke(p1);
    }
}
