package flows

/** Stands for kotlinx.coroutines.flow.MutableStateFlow (see l4.W_2). */
interface StateFlow : l4.W_2
