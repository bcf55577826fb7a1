/*
 * Gathers static helpers that other code reaches through this class. They cover list index checks,
 * binary searches over paragraph lists by character index, line index or vertical position, and
 * lazily built vector icons. Others do navigator-name lookup, string resources read through a
 * Composer, parsing and checking the scam-rules JSON, and key derivation that retries until its
 * output is accepted. The two icon fields are static caches filled on first use. The state field
 * only changes toString and hashCode in subclasses, with state 11 being the special case.
 */
package app.util4;

import app.assistant.ScamDetector2;
import app.assistant.ScamRules;
import app.assistant.TokenizedText;
import app.canary.ScreenLambda;
import app.group.GroupProtocol;
import app.group.KeyBundle;
import app.group.Roster;
import app.helpers.ComposeHelpers;
import app.mnemonic.KeyMaterial;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.dalvitor.pyblock.data.net.ValueTransform;

import fr.acinq.secp256k1.Secp256k1;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import X3.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;

public abstract class SharedHelpers {
   /**
    * Null until getDoneIcon first runs. After that, every call returns this same instance.
    */
   public static U0.e doneIcon;
   public static U0.e priorityHighIcon;
   public static U0.e otherIcon;
   // Selects the behaviour of toString and hashCode.
   public final int state;

   public SharedHelpers(int state) {
      this.state = state;
   }

   public static u1.G_2 font(int resId, u1.z_2 weight, int mask) {
      // Bit 2 of the mask means the weight was not given and the default one is used.
      u1.z_2 fontWeight = (mask & 2) != 0 ? u1.z_2.C : weight;
      return new u1.G_2(resId, fontWeight, 0, new u1.y_2(), 0);
   }

   public static final void checkIndex(int index, List list) {
      // Valid indices run from 0 up to size minus one, so every index on an empty list throws.
      // Example: index 3 on a 3-element list throws "Index 3 is out of bounds. The list has 3
      // elements."
      if(index >= 0 && index < list.size()) {
         return;
      }

      StringBuilder message = new StringBuilder("Index ");
      message.append(index);
      message.append(" is out of bounds. The list has ");
      message.append(list.size());
      message.append(" elements.");
      throw new IndexOutOfBoundsException(message.toString());
   }

   public static final void checkRange(List list, int fromIndex, int toIndex) {
      int size = list.size();
      // The checks run in order, so from 2 and to 1 throw IllegalArgumentException before any
      // bounds check. toIndex equal to size is allowed as an exclusive end, and fromIndex equal to
      // toIndex passes as an empty range.
      if(fromIndex > toIndex) {
         StringBuilder message = new StringBuilder("Indices are out of order. fromIndex (");
         message.append(fromIndex);
         message.append(") is greater than toIndex (");
         message.append(toIndex);
         message.append(").");
         throw new IllegalArgumentException(message.toString());
      }
      if(fromIndex < 0) {
         throw new IndexOutOfBoundsException("fromIndex (" + fromIndex + ") is less than 0.");
      }
      if(toIndex > size) {
         StringBuilder message = new StringBuilder("toIndex (");
         message.append(toIndex);
         message.append(") is more than than the list size (");
         message.append(size);
         message.append(")");
         throw new IndexOutOfBoundsException(message.toString());
      }
   }

   public static final AddReducer createRegistry(Context context) {
      Intrinsics.f("context", context);
      AddReducer controller = new AddReducer(context);
      controller.registry.register(new j2.g_2(controller.registry));
      controller.registry.register(new j2.i_2());
      controller.registry.register(new j2.p_2());
      return controller;
   }

   public static void encodeOptional(v4.d_2 encoder, s4.a_2 serializer, Object value) {
      Intrinsics.f("serializer", serializer);
      // When the descriptor's i() is true, the value goes to d even if it is null. Otherwise null
      // is written through g and a non-null value through d.
      if(serializer.getDescriptor().i()) {
         encoder.d(serializer, value);
      } else if(value == null) {
         encoder.g();
      } else {
         encoder.d(serializer, value);
      }
   }

   // Binary search for the paragraph whose character range contains the index.
   public static final int findParagraphByIndex(int index, List paragraphs) {
      int high = paragraphs.size() - 1;
      int low = 0;
      int mid;
      while(low <= high) {
         // This parses as (low + high) >>> 1. The unsigned shift keeps the midpoint non-negative
         // even if the sum overflows int.
         mid = low + high >>> 1;
         p1.o_2 info = (p1.o_2)paragraphs.get(mid);
         int comparison;
         // An entry matches when b <= index < c. This assumes the list is sorted by these ranges
         // and that they do not overlap.
         if(info.b > index) {
            comparison = 1;
         } else if(info.c <= index) {
            comparison = -1;
         } else {
            comparison = 0;
         }
         if(comparison < 0) {
            low = mid + 1;
            continue;
         }
         if(comparison <= 0) {
            return mid;
         }
         high = mid - 1;
      }
      // A miss returns -(insertion point + 1). Example: an index past every range in a 3-element
      // list ends with low = 3 and returns -4, and an empty list returns -1.
      mid = -(low + 1);
      return mid;
   }

   // Binary search for the paragraph whose line range contains the line index.
   public static final int findParagraphByLineIndex(int lineIndex, List paragraphs) {
      int high = paragraphs.size() - 1;
      int low = 0;
      int mid;
      while(low <= high) {
         mid = low + high >>> 1;
         p1.o_2 info = (p1.o_2)paragraphs.get(mid);
         int comparison;
         // Same search as findParagraphByIndex, matching when d <= lineIndex < e.
         if(info.d > lineIndex) {
            comparison = 1;
         } else if(info.e <= lineIndex) {
            comparison = -1;
         } else {
            comparison = 0;
         }
         if(comparison < 0) {
            low = mid + 1;
            continue;
         }
         if(comparison <= 0) {
            return mid;
         }
         high = mid - 1;
      }
      mid = -(low + 1);
      return mid;
   }

   // Binary search for the paragraph whose vertical span contains y.
   public static final int findParagraphByY(ArrayList paragraphs, float y) {
      // A y at or below zero, or at or past the g bound of the element from G0, returns before the
      // search. Only positions between those bounds reach the loop.
      if(y <= 0.0F) {
         return 0;
      }
      if(y >= ((p1.o_2)J3.m_2.G0(paragraphs)).g) {
         return Z3.a_2.v(paragraphs);
      }
      int high = paragraphs.size() - 1;
      int low = 0;
      int mid;
      while(low <= high) {
         mid = low + high >>> 1;
         p1.o_2 info = (p1.o_2)paragraphs.get(mid);
         int comparison;
         // An entry matches when f <= y < g.
         if(info.f > y) {
            comparison = 1;
         } else if(info.g <= y) {
            comparison = -1;
         } else {
            comparison = 0;
         }
         if(comparison < 0) {
            low = mid + 1;
            continue;
         }
         if(comparison <= 0) {
            return mid;
         }
         high = mid - 1;
      }
      mid = -(low + 1);
      return mid;
   }

   // Calls the action for every non-empty paragraph that starts before the end of the range.
   public static final void forEachParagraphInRange(ArrayList paragraphs, long range, Function1 action) {
      // The walk starts at the paragraph found for the range's e value and moves forward. It stops
      // at the first paragraph whose b reaches d(range).
      int index = findParagraphByIndex(p1.G_2.e(range), paragraphs);
      int size = paragraphs.size();
      for(; index < size; index++) {
         p1.o_2 info = (p1.o_2)paragraphs.get(index);
         if(info.b >= p1.G_2.d(range)) {
            break;
         }
         // A paragraph with b equal to c is skipped without the action, but it does not end the
         // walk.
         if(info.b != info.c) {
            action.invoke(info);
         }
      }
   }

   public static final U0.e getDoneIcon() {
      if(doneIcon != null) {
         U0.e cached = doneIcon;
         return cached;
      } else {
         // The path below is added to the builder with a single fill, and builder.b() produces the
         // icon that is then cached.
         U0.d_2 builder = new U0.d_2("Filled.Done", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
         int fillType = U0.F_2.a;
         O0.S_2 fill = new O0.S_2(O0.v_2.b);
         ArrayList path = new ArrayList(32);
         path.add(new U0.m_2(9.0F, 16.2F));
         path.add(new U0.l_2(4.8F, 12.0F));
         path.add(new U0.t_2(-1.4F, 1.4F));
         path.add(new U0.l_2(9.0F, 19.0F));
         path.add(new U0.l_2(21.0F, 7.0F));
         path.add(new U0.t_2(-1.4F, -1.4F));
         path.add(new U0.l_2(9.0F, 16.2F));
         path.add(U0.i_2.c);
         U0.d_2.a(builder, path, fill);
         U0.e icon = builder.b();
         doneIcon = icon;
         return icon;
      }
   }

   public static String getNavigatorName(Class navClass) {
      // Results are cached per class in MemberKey.nameCache. Only successful lookups are stored,
      // so a class without a usable annotation hits reflection and throws again on every call.
      LinkedHashMap cache = MemberKey.nameCache;
      String name = (String)cache.get(navClass);
      if(name == null) {
         androidx.navigation.Navigator.Name annotation = (androidx.navigation.Navigator.Name)navClass.getAnnotation(androidx.navigation.Navigator.Name.class);
         if(annotation != null) {
            name = annotation.value();
         } else {
            name = null;
         }

         // A missing annotation and an empty value fail the same way, with
         // IllegalArgumentException naming the class.
         if(name == null || name.length() <= 0) {
            StringBuilder message = new StringBuilder("No @Navigator.Name annotation found for ");
            message.append(navClass.getSimpleName());
            throw new IllegalArgumentException(message.toString());
         }

         cache.put(navClass, name);
      }

      Intrinsics.checkNotNull(name);
      return name;
   }

   public static final Object lookup(n1.j_2 config, n1.u_2 key) {
      Object value = config.b.get(key);
      Object result = value;
      // A key that is absent from config.b gives null.
      if(value == null) {
         result = null;
      }

      return result;
   }

   public static final U0.e getPriorityHighIcon() {
      if(priorityHighIcon != null) {
         U0.e cached = priorityHighIcon;
         return cached;
      } else {
         U0.d_2 builder = new U0.d_2("Filled.PriorityHigh", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
         int fillType = U0.F_2.a;
         long color = O0.v_2.b;
         // Two separate paths are added, each with its own fill object of the same colour. The
         // first fill belongs to dotPath and the second to barPath.
         O0.S_2 dotFill = new O0.S_2(color);
         ArrayList dotPath = new ArrayList(32);
         dotPath.add(new U0.m_2(12.0F, 19.0F));
         dotPath.add(new U0.u_2(-2.0F, 0.0F));
         dotPath.add(new U0.q_2(2.0F, 2.0F, 0.0F, true, true, 4.0F, 0.0F));
         dotPath.add(new U0.q_2(2.0F, 2.0F, 0.0F, true, true, -4.0F, 0.0F));
         U0.d_2.a(builder, dotPath, dotFill);
         O0.S_2 barFill = new O0.S_2(color);
         ArrayList barPath = new ArrayList(32);
         barPath.add(new U0.m_2(10.0F, 3.0F));
         barPath.add(new U0.s_2(4.0F));
         barPath.add(new U0.y_2(12.0F));
         barPath.add(new U0.s_2(-4.0F));
         barPath.add(U0.i_2.c);
         U0.d_2.a(builder, barPath, barFill);
         U0.e icon = builder.b();
         // Cached the same way as doneIcon, so later calls skip building the paths.
         priorityHighIcon = icon;
         return icon;
      }
   }

   // Retries with a numbered label until all derived sender ids are distinct.
   public static byte[] deriveDistinctSeed(ScreenLambda rng, String label, Roster roster) {
      Intrinsics.f("rng", rng);
      Intrinsics.f("label", label);
      int attempt = 0;

      while(true) {
         // The first attempt asks rng for 32 bytes under the bare label. Later attempts pass
         // attempt, label and "#" to ComposeHelpers.concat, so each retry requests a different
         // output.
         byte[] seed = (byte[])rng.invoke(attempt == 0?label:ComposeHelpers.concat(attempt, label, "#"), 32);
         byte[] rootHash = roster.rootHash;
         KeyMaterial keys = GroupProtocol.deriveGroupSubkeys(roster.epoch, seed, rootHash);
         ArrayList recipients = new ArrayList();
         Iterator members = roster.members.iterator();

         // Recipients of every member's KeyBundle are collected into one flat list in roster
         // order.
         while(members.hasNext()) {
            J3.r_2.i0(recipients, ((KeyBundle)members.next()).recipients);
         }

         ArrayList senderIds = new ArrayList(J3.n_2.f0(recipients, 10));
         Iterator recipientIterator = recipients.iterator();

         while(recipientIterator.hasNext()) {
            senderIds.add(GroupProtocol.toHex(GroupProtocol.deriveSenderId(keys.chain, (byte[])recipientIterator.next())));
         }

         // i1 returns a Set, so equal sizes mean no two recipients got the same hex sender id. An
         // empty roster yields zero ids on both sides and accepts the first seed. There is no
         // attempt cap, so the method returns only when a seed passes.
         if(J3.m_2.i1(senderIds).size() == senderIds.size()) {
            return seed;
         }

         ++attempt;
      }
   }

   public static boolean isPunctuation(int cp) {
      int type = Character.getType(cp);
      boolean result;
      // These are Character's seven punctuation categories: connector, dash, start, end, other,
      // initial quote and final quote. Example: '-' returns true, while '$', a currency symbol,
      // returns false.
      if(type != 23 && type != 20 && type != 22 && type != 30 && type != 29 && type != 24 && type != 21) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   // Parses and validates the rules JSON against the bundled BIP39 word list; returns null on any failure.
   public static ScamRules parseScamRules(byte[] wordlist, String json) {
      try {
         x4.y_2 root = x4.n_2.j(x4.c_2.d.e(json));
         x4.m_2 version = (x4.m_2)root.get("version");
         x4.m_2 revision;
         // Both version and revision must be present and read as 2. A missing key or any other
         // value fails the check.
         if(version == null || x4.n_2.g(x4.n_2.k(version)) != 2 || (revision = (x4.m_2)root.get("revision")) == null
               || x4.n_2.g(x4.n_2.k(revision)) != 2) {
            // The catch at the end turns this exception into a null return, like every failure in
            // this method.
            throw new IllegalArgumentException("Failed requirement.");
         }

         byte[] digest = MessageDigest.getInstance("SHA-256").digest(wordlist);
         Intrinsics.e("digest(...)", digest);
         String digestHex = J3.l_2.s0(digest, new ValueTransform(28));
         x4.m_2 expectedDigest = (x4.m_2)root.get("bip39_wordlist_sha256");
         // The SHA-256 hex of the raw word-list bytes must equal both the JSON field and the fixed
         // constant. A missing field compares against null and fails.
         if(!Intrinsics.areEqual(digestHex, expectedDigest != null ? x4.n_2.k(expectedDigest).a() : null)
               || !Intrinsics.areEqual(digestHex, "2f5eed53a4727b4bf8880d8f3f199efc90e58503646d9ff8eff3a2ed3b24dbda")) {
            throw new IllegalArgumentException("Failed requirement.");
         }

         Charset charset = f4.a_2.a;
         // The list is split into lines, trimmed and stripped of empty lines. Exactly 2048 words
         // must remain, the size of the BIP39 list.
         Iterable lines = f4.k_2.G0(new String(wordlist, charset));
         ArrayList trimmedLines = new ArrayList(J3.n_2.f0(lines, 10));
         for(String line : (Iterable<String>)lines) {
            trimmedLines.add(f4.k_2.Z0(line).toString());
         }

         ArrayList words = new ArrayList();
         for(Object word : trimmedLines) {
            if(((String)word).length() > 0) {
               words.add(word);
            }
         }

         if(words.size() != 2048) {
            throw new IllegalArgumentException("Failed requirement.");
         }

         // confusables is read before stems and impersonation tokens because both are mapped
         // through it below. Category terms get a null map instead.
         LinkedHashMap confusables = readCharMap("confusables", root);
         Iterable languages = Z3.a_2.E(new String[]{"en", "es", "it", "zh"});
         Object termsElement = root.get("terms");
         Intrinsics.checkNotNull(termsElement);
         Map terms = x4.n_2.j((x4.m_2)termsElement).b;
         LinkedHashMap termsByCategory = new LinkedHashMap(J3.D_2.Z(terms.size()));
         for(Object item : terms.entrySet()) {
            Map.Entry entry = (Map.Entry)item;
            Object category = entry.getKey();
            x4.y_2 byLanguage = x4.n_2.j((x4.m_2)entry.getValue());
            ArrayList categoryTerms = new ArrayList();
            // Each category's terms are flattened across languages in the order en, es, it, zh. A
            // missing language key adds J3.u_2.b and does not fail the parse.
            for(String language : (Iterable<String>)languages) {
               x4.m_2 languageTerms = (x4.m_2)byLanguage.get(language);
               Iterable converted;
               if(languageTerms != null) {
                  x4.e array = x4.n_2.i(languageTerms);
                  ArrayList texts = new ArrayList(J3.n_2.f0(array, 10));
                  converted = texts;
                  for(x4.m_2 term : (List<x4.m_2>)array.b) {
                     texts.add(new TokenizedText(x4.n_2.k(term).a(), null));
                  }
               } else {
                  converted = null;
               }

               if(converted == null) {
                  converted = J3.u_2.b;
               }

               J3.r_2.i0(categoryTerms, converted);
            }

            termsByCategory.put(category, categoryTerms);
         }

         // These required keys go through checkNotNull, so one that is absent throws and the
         // method returns null. Lists read through readStringList may be absent.
         Object minRunElement = root.get("bip39_min_run");
         Intrinsics.checkNotNull(minRunElement);
         int minRun = x4.n_2.g(x4.n_2.k((x4.m_2)minRunElement));
         Object indexMaxElement = root.get("bip39_index_max");
         Intrinsics.checkNotNull(indexMaxElement);
         int indexMax = x4.n_2.g(x4.n_2.k((x4.m_2)indexMaxElement));
         Object maxCharsElement = root.get("max_chars");
         Intrinsics.checkNotNull(maxCharsElement);
         int maxChars = x4.n_2.g(x4.n_2.k((x4.m_2)maxCharsElement));
         Object maxFoldedElement = root.get("max_folded_chars");
         Intrinsics.checkNotNull(maxFoldedElement);
         int maxFoldedChars = x4.n_2.g(x4.n_2.k((x4.m_2)maxFoldedElement));
         Set officialPubkeys = J3.m_2.i1(readStringList("official_pubkeys", root));
         List ourDomains = readStringList("our_domains", root);
         Set ourPaths = J3.m_2.i1(readStringList("our_paths", root));
         LinkedHashMap lookalikes = readCharMap("lookalikes", root);
         Set bareTlds = J3.m_2.i1(readStringList("bare_tlds", root));
         Object namePatternElement = root.get("default_name_pattern");
         Intrinsics.checkNotNull(namePatternElement);
         Regex defaultNamePattern = new Regex(x4.n_2.k((x4.m_2)namePatternElement).a());

         Iterable stems = readStringList("official_stems", root);
         ArrayList officialStems = new ArrayList(J3.n_2.f0(stems, 10));
         Iterator stemIterator = stems.iterator();
         while(stemIterator.hasNext()) {
            String stem = (String)stemIterator.next();
            // Stems are normalized first and then passed through the confusables map, in that
            // order.
            officialStems.add(ScamDetector2.applyCharMap(ScamDetector2.normalizeText(stem, null), confusables));
         }

         Iterable tokens = readStringList("impersonation_tokens", root);
         ArrayList impersonationTokens = new ArrayList(J3.n_2.f0(tokens, 10));
         for(String token : (Iterable<String>)tokens) {
            impersonationTokens.add(new TokenizedText(token, confusables));
         }

         Iterable secretPatterns = readStringList("secret_token_patterns", root);
         ArrayList secretTokenPatterns = new ArrayList(J3.n_2.f0(secretPatterns, 10));
         for(String pattern : (Iterable<String>)secretPatterns) {
            secretTokenPatterns.add(new Regex(pattern));
         }

         Object amountElement = root.get("amount_pattern");
         Intrinsics.checkNotNull(amountElement);
         Regex amountPattern = new Regex(x4.n_2.k((x4.m_2)amountElement).a());
         // The words become a HashSet, so the rules can look them up without scanning the list.
         HashSet wordSet = J3.m_2.b1(words);
         return new ScamRules(minRun, indexMax, maxChars, maxFoldedChars, officialPubkeys, ourDomains, ourPaths,
               lookalikes, bareTlds, defaultNamePattern, officialStems, confusables, impersonationTokens,
               secretTokenPatterns, termsByCategory, amountPattern, wordSet);
      } catch(Throwable e) {
         return null;
      }
   }

   // Reads an object whose keys are single characters into a map from code point to replacement.
   public static final LinkedHashMap readCharMap(String key, x4.y_2 root) {
      Object element = root.get(key);
      Intrinsics.checkNotNull(element);
      // A missing key fails checkNotNull, and the exception goes to the caller.
      Iterable entries = (Iterable)x4.n_2.j((x4.m_2)element).b.entrySet();
      int capacity = J3.D_2.Z(J3.n_2.f0(entries, 10));
      LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
      for(Map.Entry entry : (Iterable<Map.Entry>)entries) {
         String from = (String)entry.getKey();
         x4.m_2 to = (x4.m_2)entry.getValue();
         // Only the first code point of each key is used. Keys sharing a first code point
         // overwrite each other in iteration order, so the last one wins.
         map.put(from.codePointAt(0), x4.n_2.k(to).a());
      }

      return map;
   }

   public static final List readStringList(String key, x4.y_2 root) {
      x4.m_2 element = (x4.m_2)root.get(key);
      List result;
      if(element != null) {
         x4.e array = x4.n_2.i(element);
         ArrayList values = new ArrayList(J3.n_2.f0(array, 10));
         result = values;
         for(x4.m_2 item : (List<x4.m_2>)array.b) {
            values.add(x4.n_2.k(item).a());
         }
      } else {
         result = null;
      }

      // An absent key gives J3.u_2.b instead of null. Each element is converted through
      // k(...).a().
      return result == null ? J3.u_2.b : result;
   }

   public static final String getPluralString(int resId, int quantity, Object[] args, Composer composer) {
      // The arguments are copied before being passed on as varargs to getQuantityString.
      return ComposeResources.resources(composer).getQuantityString(resId, quantity, Arrays.copyOf(args, args.length));
   }

   // Retries with a numbered label until the output is a valid secp256k1 secret key.
   public static byte[] generateSecretKey(Function2 rng, String label) {
      Intrinsics.f("rng", rng);
      Intrinsics.f("label", label);
      int attempt = 0;

      while(true) {
         byte[] key = (byte[])rng.invoke(attempt == 0?label:ComposeHelpers.concat(attempt, label, "#"), 32);
         Intrinsics.f("sk", key);
         // Output that is not 32 bytes is rejected without calling secKeyVerify.
         if(key.length == 32) {
            Object valid;
            try {
               valid = ((Secp256k1)GroupProtocol.SECP256K1.getValue()).secKeyVerify(key);
            } catch(Throwable e) {
               valid = ResultKt.createFailure(e);
            }

            // An exception from secKeyVerify becomes a Failure and then false. A throwing check
            // therefore leads to a retry rather than reaching the caller.
            if(valid instanceof Result.Failure) {
               valid = Boolean.FALSE;
            }

            if((Boolean)valid) {
               return key;
            }
         }

         ++attempt;
      }
   }

   public static final String getString(int resId, Composer composer) {
      return ComposeResources.resources(composer).getString(resId);
   }

   public static final String getString(int resId, Object[] args, Composer composer) {
      return ComposeResources.resources(composer).getString(resId, Arrays.copyOf(args, args.length));
   }

   // The files call the helpers above, and these composable outlines, under the names below.

   public static final String getString2(int resId, Composer composer) {
      return getString(resId, composer);
   }

   public static final String stringResource(int resId, Composer composer) {
      return getString(resId, composer);
   }

   public static final String getFormattedString(int resId, Object[] args, Composer composer) {
      return getString(resId, args, composer);
   }

   public static final String formattedStringResource(int resId, Object[] args, Composer composer) {
      return getString(resId, args, composer);
   }

   /**
    * Both wrappers forward their arguments unchanged. deriveAccountKey returns whatever seed
    * deriveDistinctSeed accepts.
    */
   public static ScamRules parseRules(byte[] wordlist, String json) {
      return parseScamRules(wordlist, json);
   }

   public static byte[] deriveAccountKey(ScreenLambda rng, String label, Roster roster) {
      return deriveDistinctSeed(rng, label, roster);
   }

   /** A replace group with key that holds only the string resource. */
   public static String groupedString(v0.o_2 composer, int key, int resId, v0.o_2 composer2, boolean z) {
      // W and p both run on composer, while the string itself is read through composer2.
      composer.W(key);
      String string = L_2.u(resId, composer2);
      composer.p(z);
      return string;
   }

   /** An empty replace group with key, then the error of a when that matched no branch. */
   public static NoWhenBranchMatchedException groupedError(int key, v0.o_2 composer, boolean z) {
      composer.W(key);
      composer.p(z);
      return new NoWhenBranchMatchedException();
   }

   /** A spacer of height gap, then the string resource. */
   public static String spacedString(float gap, int resId, Modifier modifier, v0.o_2 composer, v0.o_2 composer2) {
      // The spacer uses c_2.e on the modifier, while rowSpacedString below uses c_2.m.
      b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
      return L_2.u(resId, composer2);
   }

   /** A spacer of width gap (in a row), then the string resource. */
   public static String rowSpacedString(float gap, int resId, Modifier modifier, v0.o_2 composer, v0.o_2 composer2) {
      b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
      return L_2.u(resId, composer2);
   }

   /** A replace group with key that starts with a spacer of height gap. */
   public static void spacedGroup(float gap, int key, Modifier modifier, v0.o_2 composer, v0.o_2 composer2) {
      // Only W runs here. Unlike groupedString, this method calls no matching p.
      composer.W(key);
      b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer2);
   }

   /** A spacer of height gap, then the modifier filling that fraction of the width. */
   public static H0.o_2 spacedFullWidth(Modifier modifier, float gap, v0.o_2 composer, Modifier modifier2, float fraction) {
      b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
      return androidx.compose.foundation.layout.c_2.c(modifier2, fraction);
   }

   /** A spacer of height gap, then the state's value. */
   public static Object spacedValue(Modifier modifier, float gap, v0.o_2 composer, androidx.compose.runtime.State state) {
      b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
      return state.getValue();
   }

   @Override
   public int hashCode() {
      // With state 11, instances of the same class share one hash, since the hash comes from their
      // simple name.
      switch(this.state) {
      case 11:
         return this.toString().hashCode();
      default:
         return super.hashCode();
      }
   }

   @Override
   public String toString() {
      // State 11 returns the class's simple name; checkNotNull throws if that name is
      // null.
      switch(this.state) {
      case 11:
         String name = Reflection.getOrCreateKotlinClass(this.getClass()).getSimpleName();
         Intrinsics.checkNotNull(name);
         return name;
      default:
         return super.toString();
      }
   }
}
