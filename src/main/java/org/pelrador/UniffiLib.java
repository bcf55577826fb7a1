/*
 * Binds the native bdkffi library through JNA and gives the bindings one shared instance and one
 * shared cleaner. INSTANCE comes from Loader.load, which asks JNA for the library by name and, if
 * linking fails, falls back to a class named by a system property. Every UniffiObject registers
 * its native free with Loader.CLEANER. Each declared method is a C entry point that JNA finds by
 * its exact Java name, so a renamed or misspelled method here still loads and fails with
 * UnsatisfiedLinkError only when first called.
 */
package org.pelrador;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * The native surface of the wallet library's bindings (uniffi over JNA): the C functions of
 * `bdkffi` that the bindings call, each with the call status it fills in. The library is
 * published only as an Android build; where it cannot be loaded, the replacement named by the
 * system property `uniffi.component.bdk.replacement` (by default {@code bdkffi.Bdkffi}, its
 * static `load()` giving the implementation) stands in for it.
 */
public interface UniffiLib extends Library {
    /**
     * Set during the interface's own initialization. If both the library and the fallback fail,
     * the UnsatisfiedLinkError escapes from that initialization: the first code to touch UniffiLib
     * gets it, and any later touch gets NoClassDefFoundError instead.
     */
    UniffiLib INSTANCE = Loader.load();

    /** Makes the bindings' cleaner (the lazy initializer of CLEANER). */
    static UniffiCleaner a() {
        // Creates a new cleaner on every call; Loader.CLEANER calls it once, and the bindings use
        // that instance rather than calling this per object.
        return UniffiCleaner.create();
    }

    default UniffiCleaner getCLEANER$lib_release() {
        // Every UniffiObject constructor registers through this, so all objects share
        // Loader.CLEANER and the single thread its java.lang.ref.Cleaner runs clean-up actions on.
        return Loader.CLEANER;
    }

    final class Loader {
        /**
         * Initialized when Loader is first used, which happens inside Loader.load while INSTANCE
         * is being set. Calling back into UniffiLib.a() at that point is allowed because it runs
         * on the thread already initializing UniffiLib.
         */
        static final UniffiCleaner CLEANER = a();

        private Loader() {
        }

        static String findLibraryName(String componentName) {
            // For componentName "bdk" this reads uniffi.component.bdk.libraryOverride. When that
            // property is unset the name is bdkffi, which JNA maps to the platform's file name,
            // such as libbdkffi.so on Linux.
            String libOverride = System.getProperty("uniffi.component." + componentName + ".libraryOverride");
            return libOverride != null ? libOverride : "bdkffi";
        }

        static UniffiLib load() {
            try {
                // Only UnsatisfiedLinkError, which JNA throws when the library cannot be found or
                // linked, leads to the fallback; any other error propagates unchanged.
                return Native.load(findLibraryName("bdk"), UniffiLib.class);
            } catch (UnsatisfiedLinkError noLibrary) {
                String replacement = System.getProperty("uniffi.component.bdk.replacement", "bdkffi.Bdkffi");
                try {
                    // invoke(null) calls the fallback's static load() with no arguments. Its
                    // result is cast to UniffiLib, so the fallback must return an implementation
                    // of this interface.
                    return (UniffiLib) Class.forName(replacement).getMethod("load").invoke(null);
                } catch (ReflectiveOperationException e) {
                    // Every reflective failure lands here, including a missing class or method
                    // and, wrapped as InvocationTargetException, an exception thrown inside the
                    // fallback's load(). It is attached to the original link error so both appear
                    // in the stack trace, and the link error is what callers see.
                    noLibrary.addSuppressed(e);
                    throw noLibrary;
                }
            }
        }
    }

    /**
     * Buffers for serialized values: the first asks the native side for a buffer of size bytes and
     * returns the buffer struct by value, and the second releases such a buffer. Like every
     * function here, each reports a native failure only by filling in status, which the caller
     * must check after the call.
     */
    RustBuffer.ByValue ffi_bdkffi_rustbuffer_alloc(long size, UniffiRustCallStatus status);

    void ffi_bdkffi_rustbuffer_free(RustBuffer.ByValue buf, UniffiRustCallStatus status);

    /**
     * One clone and free pair per object type: clone takes a handle and returns a new handle to
     * the same native object, and free releases one handle. UniffiObject calls clone before every
     * method call and never frees that clone itself. The handle an object holds is freed through
     * its Cleanable, which runs its action at most once.
     */
    long uniffi_bdkffi_fn_clone_address(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_address(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_amount(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_amount(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_blockhash(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_blockhash(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_changeset(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_changeset(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_descriptor(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_descriptor(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_descriptorpublickey(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_descriptorpublickey(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_derivationpath(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_derivationpath(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_descriptorid(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_descriptorid(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_descriptorsecretkey(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_descriptorsecretkey(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_fullscanrequest(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_fullscanrequest(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_fullscanrequestbuilder(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_fullscanrequestbuilder(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_hashableoutpoint(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_hashableoutpoint(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_mnemonic(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_mnemonic(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_txmerklenode(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_txmerklenode(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_update(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_update(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_fullscanscriptinspector(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_fullscanscriptinspector(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_taptree(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_taptree(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_leafnode(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_leafnode(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_electrumclient(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_electrumclient(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_esploraclient(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_esploraclient(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_feerate(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_feerate(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_nodeinfo(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_nodeinfo(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_persistence(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_persistence(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_persister(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_persister(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_policy(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_policy(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_psbt(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_psbt(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_script(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_script(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_transaction(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_transaction(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_txbuilder(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_txbuilder(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_txid(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_txid(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_clone_wallet(long handle, UniffiRustCallStatus status);
    void uniffi_bdkffi_fn_free_wallet(long handle, UniffiRustCallStatus status);
    /**
     * Constructors and methods: object handles go in and come out as a long, while strings and
     * other serialized values cross as a RustBuffer.ByValue, such as the Network that
     * Wallet.createSingle lowers. Txid.Companion shows the round trip: the hex string is lowered
     * into a buffer, the returned long is lifted into a Txid, and a parse error arrives through
     * status rather than as the return value.
     */
    long uniffi_bdkffi_fn_constructor_address_new(RustBuffer.ByValue address, RustBuffer.ByValue network, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_address_uniffi_trait_display(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_method_address_script_pubkey(long handle, UniffiRustCallStatus status);
    /**
     * Counts such as satoshis here and sat/vB below cross as a plain Java long. This declaration
     * checks no range, so validation is left to the caller or the native side.
     */
    long uniffi_bdkffi_fn_constructor_amount_from_sat(long satoshi, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_method_amount_to_sat(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_constructor_blockhash_from_bytes(RustBuffer.ByValue bytes, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_constructor_blockhash_from_string(RustBuffer.ByValue hex, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_blockhash_serialize(long handle, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_blockhash_uniffi_trait_display(long handle, UniffiRustCallStatus status);
    /**
     * Yes/no and ordering results come back as a single byte rather than a Java boolean or int, so
     * the caller converts it; hash values come back as a long.
     */
    byte uniffi_bdkffi_fn_method_blockhash_uniffi_trait_eq_eq(long handle, long other, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_method_blockhash_uniffi_trait_hash(long handle, UniffiRustCallStatus status);
    byte uniffi_bdkffi_fn_method_blockhash_uniffi_trait_ord_cmp(long handle, long other, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_constructor_descriptor_new(RustBuffer.ByValue descriptor, RustBuffer.ByValue networkKind, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_constructor_descriptorpublickey_from_string(RustBuffer.ByValue publicKey, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_method_descriptorpublickey_add_wildcard(long handle, UniffiRustCallStatus status);
    /**
     * A method that takes another object, like path here, receives its handle as a long. In the
     * shown callers such arguments come from uniffiCloneHandle, as the persister's does in
     * Wallet.createSingle.
     */
    long uniffi_bdkffi_fn_method_descriptorpublickey_derive(long handle, long path, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_method_descriptorpublickey_extend(long handle, long path, UniffiRustCallStatus status);
    byte uniffi_bdkffi_fn_method_descriptorpublickey_is_multipath(long handle, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_descriptorpublickey_master_fingerprint(long handle, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_descriptorpublickey_uniffi_trait_display(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_constructor_feerate_from_sat_per_vb(long satVb, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_nodeinfo_leaf_nodes(long handle, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_nodeinfo_node_hash(long handle, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_nodeinfo_uniffi_trait_display(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_method_persistence_initialize(long handle, UniffiRustCallStatus status);
    /**
     * persist takes the change set as a handle and returns nothing, so its only outcome besides
     * success is what it writes into status.
     */
    void uniffi_bdkffi_fn_method_persistence_persist(long handle, long changeset, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_constructor_persister_custom(long persistence, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_constructor_persister_new_in_memory(UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_constructor_persister_new_sqlite(RustBuffer.ByValue path, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_persister_get_pre_v1_wallet_keychains(long handle, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_policy_as_string(long handle, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_policy_contribution(long handle, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_policy_id(long handle, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_policy_item(long handle, UniffiRustCallStatus status);
    byte uniffi_bdkffi_fn_method_policy_requires_path(long handle, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_policy_satisfaction(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_constructor_psbt_new(RustBuffer.ByValue psbtBase64, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_psbt_serialize(long handle, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_psbt_input(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_method_psbt_fee(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_constructor_script_new(RustBuffer.ByValue rawOutputScript, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_script_to_bytes(long handle, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_script_uniffi_trait_display(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_constructor_transaction_new(RustBuffer.ByValue transactionBytes, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_method_transaction_compute_txid(long handle, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_transaction_input(long handle, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_transaction_output(long handle, UniffiRustCallStatus status);
    byte uniffi_bdkffi_fn_method_transaction_is_coinbase(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_method_transaction_vsize(long handle, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_transaction_serialize(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_constructor_txbuilder_new(UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_method_txbuilder_fee_rate(long handle, long feeRate, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_method_txbuilder_manually_selected_only(long handle, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_method_txbuilder_only_witness_utxo(long handle, UniffiRustCallStatus status);
    /**
     * Mixes both kinds of argument: the outpoint and PSBT input cross as serialized buffers, the
     * builder as a handle, and satisfactionWeight as a plain long.
     */
    long uniffi_bdkffi_fn_method_txbuilder_add_foreign_utxo(long handle, RustBuffer.ByValue outpoint, RustBuffer.ByValue psbtInput, long satisfactionWeight, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_method_txbuilder_add_recipient(long handle, long script, long amount, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_method_txbuilder_drain_to(long handle, long script, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_method_txbuilder_finish(long handle, long wallet, UniffiRustCallStatus status);
    long uniffi_bdkffi_fn_constructor_txid_from_string(RustBuffer.ByValue hex, UniffiRustCallStatus status);
    RustBuffer.ByValue uniffi_bdkffi_fn_method_txid_uniffi_trait_display(long handle, UniffiRustCallStatus status);
    /**
     * lookahead is a 32-bit int, which Wallet.createSingle fills from a Kotlin UInt with toInt(),
     * keeping the bit pattern. descriptor and persister arrive as handles and network as a
     * serialized buffer.
     */
    long uniffi_bdkffi_fn_constructor_wallet_create_single(long descriptor, RustBuffer.ByValue network, long persister, int lookahead, UniffiRustCallStatus status);
}
