/*
 * Implements many orderings behind one Comparator; each case casts inner to the map, set, list,
 * target value or delegate comparator it needs. Several kinds chain: they call a delegate
 * comparator first and apply their own tie-break only on a zero result. Some cases read the second
 * argument before the first, which reverses the order that an ascending helper such as
 * compareValues would give. Kinds with no case of their own, including 11 to 13 and anything above
 * 14, all use the default branch.
 */
package app.dm;

import android.util.Rational;

import app.checks.Checks;
import app.collections.CollectionExtensions;
import app.compare.Comparisons;
import app.core.ValuePair;
import app.state.MutableStateValue;
import app.state.StateValue;
import app.text.TextCharsets;
import app.vault.RecordComparator;
import com.dalvitor.pyblock.data.blake.Coin;
import com.dalvitor.pyblock.data.blake.GatewayProfile;
import com.dalvitor.pyblock.data.blake.SortComparator;
import com.dalvitor.pyblock.data.mesh.MeshPeer;
import com.dalvitor.pyblock.ui.blake.Participant;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Comparator whose ordering rule is picked by kind; inner holds the data or delegate comparator
 * that rule reads. The library-copy kinds (11-13: Compose layout entries, long keys) stand in
 * KeyedComparatorLibrary.
 */
public final class KeyedComparator implements java.util.Comparator {
    public final Object inner;
    public final int kind;

    public KeyedComparator(int kind, Object inner) {
        this.kind = kind;
        this.inner = inner;
    }

    @Override
    public final int compare(Object other, Object thisValue) {
        switch (this.kind) {
            case 0:
                {
                    // Orders conversation keys by the createdAt of their last message, reading
                    // thisValue's time first, which reverses argument order. A conversation that
                    // is missing or has no message counts as 0. For example, last times 500 and 0
                    // put the key with 500 on the far side of compareValues from its argument
                    // position.
                    String s = (String) thisValue;
                    ChatViewModel chatViewModel = (ChatViewModel) this.inner;
                    List list = (List) ((NostrUiState) chatViewModel.stateFlow.getValue()).conversations.get(s);
                    long l = 0L;
                    DmMessage message;
                    long createdAt;
                    if (list != null && (message = (DmMessage) CollectionExtensions.lastOrNull(list)) != null) {
                        createdAt = message.createdAt;
                    } else {
                        createdAt = 0L;
                    }
                    Long l1 = createdAt;
                    String s1 = (String) other;
                    List list1 = (List) ((NostrUiState) chatViewModel.stateFlow.getValue()).conversations.get(s1);
                    if (list1 != null) {
                        DmMessage message1 = (DmMessage) CollectionExtensions.lastOrNull(list1);
                        if (message1 != null) {
                            l = message1.createdAt;
                        }
                    }
                    return Comparisons.compareValues(l1, l);
                }
            case 1:
                {
                    int compare = ((RecordComparator) this.inner).compare(other, thisValue);
                    // On a delegate tie, the ids are compared byte by byte, with the first
                    // argument's id first, so the result is ascending. Masking with 0xff keeps
                    // bytes above 127 positive. When one id is a prefix of the other, the length
                    // difference puts the shorter id first, so "ab" sorts before "abc".
                    if (compare == 0) {
                        app.vault.Coin row = (app.vault.Coin) thisValue;
                        String id = ((app.vault.Coin) other).id;
                        String id1 = row.id;
                        Checks.checkNotNull(id);
                        Charset charset = TextCharsets.UTF_8;
                        byte[] bytes = id.getBytes(charset);
                        Checks.checkExpressionNotNull("getBytes(...)", bytes);
                        Checks.checkNotNull(id1);
                        byte[] bytes1 = id1.getBytes(charset);
                        Checks.checkExpressionNotNull("getBytes(...)", bytes1);
                        // tie-break on unsigned UTF-8 byte order
                        int min = Math.min(bytes.length, bytes1.length);
                        for (int i = 0; i < min; i++) {
                            compare = (bytes[i] & 0xff) - (bytes1[i] & 0xff);
                            if (compare != 0) {
                                return compare;
                            }
                        }
                        return bytes.length - bytes1.length;
                    }
                    return compare;
                }
            case 2:
                {
                    Rational rational = (Rational) other;
                    Rational rational1 = (Rational) thisValue;
                    Rational target = (Rational) this.inner;
                    // Scores each ratio as smaller over larger against the target, so 1.0 means an
                    // exact match. Comparing the second argument's score first puts the closer
                    // ratio first. For example, with target 16/9, 4/3 scores 0.75 and 16/9 scores
                    // 1.0, so 16/9 sorts ahead.
                    float floatValue = rational.floatValue();
                    float floatValue1 = target.floatValue();
                    float f = floatValue > floatValue1 ? floatValue1 / floatValue : floatValue / floatValue1;
                    float floatValue2 = rational1.floatValue();
                    float floatValue3 = target.floatValue();
                    return Float.compare(floatValue2 > floatValue3 ? floatValue3 / floatValue2
                            : floatValue2 / floatValue3, f);
                }
            case 3:
                {
                    // Maps each entry to whether its key is in the set and compares those flags in
                    // argument order, so entries end up grouped by set membership rather than by
                    // key value.
                    Object key = ((Map.Entry) other).getKey();
                    Set set = (Set) this.inner;
                    return Comparisons.compareValues(set.contains(key), set.contains(((Map.Entry) thisValue).getKey()));
                }
            case 4:
                {
                    // When the delegate ties, compares the second component of each entry's
                    // ValuePair value, with thisValue's read first, reversing that component's
                    // order.
                    int compare = ((KeyedComparator) this.inner).compare(other, thisValue);
                    return compare == 0
                            ? Comparisons.compareValues((Comparable) ((ValuePair) ((Map.Entry) thisValue).getValue()).second,
                            (Comparable) ((ValuePair) ((Map.Entry) other).getValue()).second) : compare;
                }
            case 5:
                {
                    // Uses the same unsigned byte tie-break as kind 1, applied to Coin.key behind
                    // a SortComparator delegate.
                    int compare = ((SortComparator) this.inner).compare(other, thisValue);
                    if (compare == 0) {
                        Coin coin = (Coin) thisValue;
                        String id = ((Coin) other).key;
                        String id1 = coin.key;
                        Checks.checkNotNull(id);
                        Charset charset = TextCharsets.UTF_8;
                        byte[] bytes = id.getBytes(charset);
                        Checks.checkExpressionNotNull("getBytes(...)", bytes);
                        Checks.checkNotNull(id1);
                        byte[] bytes1 = id1.getBytes(charset);
                        Checks.checkExpressionNotNull("getBytes(...)", bytes1);
                        // tie-break on unsigned UTF-8 byte order
                        int min = Math.min(bytes.length, bytes1.length);
                        for (int i = 0; i < min; i++) {
                            compare = (bytes[i] & 0xff) - (bytes1[i] & 0xff);
                            if (compare != 0) {
                                return compare;
                            }
                        }
                        return bytes.length - bytes1.length;
                    }
                    return compare;
                }
            case 6:
                {
                    int compare = ((SortComparator) this.inner).compare(other, thisValue);
                    if (compare == 0) {
                        // Delegate ties fall back to lastCheckTs, with thisValue read first; a
                        // null timestamp counts as 0.0, so it ranks with genuine zero values.
                        Double lastCheckTs = ((GatewayProfile) thisValue).getLastCheckTs();
                        Double d = lastCheckTs == null ? Double.valueOf(0.0) : lastCheckTs;
                        Double lastCheckTs1 = ((GatewayProfile) other).getLastCheckTs();
                        compare = Comparisons.compareValues(d, lastCheckTs1 == null ? Double.valueOf(0.0) : lastCheckTs1);
                    }
                    return compare;
                }
            case 7:
                {
                    int compare = ((com.dalvitor.pyblock.ui.blake.SortComparator) this.inner).compare(other, thisValue);
                    if (compare == 0) {
                        // Applies the same reversed, null-as-0.0 fallback as kind 6, using
                        // Participant.days behind the ui SortComparator.
                        Double days = ((Participant) thisValue).days;
                        Double d = days == null ? Double.valueOf(0.0) : days;
                        Double days1 = ((Participant) other).days;
                        compare = Comparisons.compareValues(d, days1 == null ? Double.valueOf(0.0) : days1);
                    }
                    return compare;
                }
            case 8:
                {
                    int compare = ((KeyedComparator) this.inner).compare(other, thisValue);
                    if (compare == 0) {
                        // Applies the same reversed, null-as-0.0 fallback as kind 6, using
                        // Participant.hashrateThs behind another KeyedComparator, which can itself
                        // be a chained kind such as 7.
                        Double hashrateThs = ((Participant) thisValue).hashrateThs;
                        Double d = hashrateThs == null ? Double.valueOf(0.0) : hashrateThs;
                        Double hashrateThs1 = ((Participant) other).hashrateThs;
                        compare = Comparisons.compareValues(d, hashrateThs1 == null ? Double.valueOf(0.0) : hashrateThs1);
                    }
                    return compare;
                }
            case 9:
                {
                    String s = (String) thisValue;
                    Map map = (Map) this.inner;
                    // Looks each key up in the score map, with a missing key counting as 0.0, and
                    // compares thisValue's score first, reversing ascending score order. For
                    // example, scores 3.0 and absent compare as 3.0 against 0.0 in swapped
                    // positions.
                    Double d = (Double) map.get(s);
                    Double d1 = d != null ? d.doubleValue() : 0.0;
                    Double d2 = (Double) map.get((String) other);
                    return Comparisons.compareValues(d1, d2 != null ? d2.doubleValue() : 0.0);
                }
            case 10:
                {
                    MeshPeer peer = (MeshPeer) other;
                    StateValue state = (MutableStateValue) this.inner;
                    // Maps each peer to whether its peerId is absent from the state's current map,
                    // reading the state once per peer, and compares those flags in argument order.
                    // Peers therefore split into a present group and an absent group.
                    Boolean b = !((Map) state.getValue()).containsKey(peer.peerId);
                    MeshPeer peer1 = (MeshPeer) thisValue;
                    return Comparisons.compareValues(b, !((Map) state.getValue()).containsKey(peer1.peerId));
                }
            case 14:
                {
                    // Arguments are indexes into values, and the stored values are compared in
                    // argument order. An index outside the list throws IndexOutOfBoundsException.
                    int intValue = ((Number) other).intValue();
                    ArrayList values = (ArrayList) this.inner;
                    return Comparisons.compareValues((Comparable) values.get(intValue),
                            (Comparable) values.get(((Number) thisValue).intValue()));
                }
            default:
                {
                    // Delegate ties fall back to the arguments' int values in argument order,
                    // giving an ascending final tie-break; non-Number arguments fail on the cast.
                    int compare = ((KeyedComparator) this.inner).compare(other, thisValue);
                    return compare == 0
                            ? Comparisons.compareValues(Integer.valueOf(((Number) other).intValue()),
                            Integer.valueOf(((Number) thisValue).intValue())) : compare;
                }
        }
    }
}
