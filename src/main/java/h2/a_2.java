package h2;

/**
 * Stands for androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope, the scope that
 * ViewModel.viewModelScope gives: a kotlinx.coroutines.CoroutineScope (n4.c_2 joins its names).
 */
public interface a_2 extends i4.y_2 {
}
