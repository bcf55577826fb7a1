package buffer;

/** The name PeerLink gives its receive buffer: framing.FragmentBuffer. */
public final class FragmentBuffer extends framing.FragmentBuffer {
}
