package lang;

/** Stands for kotlin.Result.Failure (I3.m_2, the failed result, has this name as well). */
public interface Failure {
}
