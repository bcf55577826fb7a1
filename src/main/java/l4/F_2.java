package l4;

/** Stands for kotlinx.coroutines.flow.internal.SafeCollector (R8 name), the collector that flow { } hands its block. */
public interface F_2 extends kotlinx.coroutines.flow.FlowCollector<Object> {
}
