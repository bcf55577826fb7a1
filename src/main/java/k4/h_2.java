package k4;

/** Stands for kotlinx.coroutines.channels.BufferedChannel (R8 name), a Channel. */
public interface h_2 extends kotlinx.coroutines.channels.Channel<Object> {
}
