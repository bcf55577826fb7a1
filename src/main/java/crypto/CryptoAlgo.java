package crypto;

/** The algorithm enum SortComparator kind 15 orders by declaration; no file names its constants. */
public enum CryptoAlgo {
}
