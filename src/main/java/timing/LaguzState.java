package timing;

/** Stands for kotlin.jvm.functions.Function0 (one more name of W3.a_2): HandshakeManager's clock, invoked for the time. */
public interface LaguzState extends kotlin.jvm.functions.Function0 {
}
