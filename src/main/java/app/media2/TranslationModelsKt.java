/*
 * Manages translation model directions that are described by a bundled JSON registry. loadRegistry
 * parses the translation_models.json asset once and caches it in registry, and buildConfig and
 * isInstalled read the registry through it. A direction's files live under
 * noBackupFilesDir/translate/<key>. copyAndVerify checks a copied stream's size and SHA-256,
 * isInstalled checks the .verified marker and the file sizes, and buildConfig turns the file list
 * into YAML-style translator settings. findRoute picks one or two direction keys for a language
 * pair, and totalSize sums the declared bytes for a set of keys.
 */
package app.media2;

import android.content.Context;

import com.dalvitor.pyblock.data.chat.TranslationModels;
import f4.Charsets;
import W3.Function1;
import X3.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class TranslationModelsKt {
    /**
     * Cached parsed registry, null until the first loadRegistry call succeeds. Because it is
     * volatile, a registry assigned on one thread is seen fully built by other threads.
     */
    public static volatile TranslationModels.Registry registry;
    /**
     * Decoder whose b method loadRegistry calls with the asset text and the Registry serializer.
     */
    public static final x4.r_2 lazyRegistry = i1.a_2.a(new IoDispatchers(6));

    // Builds the translator configuration from the installed files of one direction.
    public static final String buildConfig(@NotNull Context context, @NotNull String str) {
        Intrinsics.f("ctx", context);
        Intrinsics.f("key", str);
        // An unknown key, or a direction that lacks a required file type, makes buildConfig return
        // null rather than a partial config.
        TranslationModels.Direction direction = (TranslationModels.Direction) loadRegistry(context).getDirections().get(str);
        if (direction == null) {
            return null;
        }
        // Paths are only built here; whether the files exist is checked by isInstalled, not by
        // this method.
        File file = new File(new File(context.getNoBackupFilesDir(), "translate"), str);
        String findFilePath = findFilePath(direction, file, "model");
        if (findFilePath == null) {
            return null;
        }
        String findFilePath2 = findFilePath(direction, file, "lex");
        if (findFilePath2 == null) {
            return null;
        }
        String findFilePath3 = findFilePath(direction, file, "vocab");
        // A single vocab file serves both sides, so its path is listed twice, once for source and
        // once for target.
        List list = findFilePath3 != null ? Z3.a_2.E(new String[]{findFilePath3, findFilePath3}) : null;
        if (list == null) {
            // Separate source and target vocabularies; both must be present.
            list = J3.l_2.n0(new String[]{findFilePath(direction, file, "srcvocab"), findFilePath(direction, file, "trgvocab")});
            // Anything other than exactly two vocab paths leaves no usable vocab list, so no
            // config is built.
            if (list.size() != 2) {
                list = null;
            }
            if (list == null) {
                return null;
            }
        }
        StringBuilder vocabs = new StringBuilder();
        for (String vocab : (List<String>) list) {
            vocabs.append("  - ");
            vocabs.append(vocab);
            vocabs.append('\n');
        }
        // Example: model path m, a single vocab v and lex path l give two vocabs lines "  - v" and
        // a shortlist of l followed by false. gemm-precision takes one of two values depending on
        // the model path.
        return "models:\n  - " + findFilePath + "\nvocabs:\n" + vocabs + "shortlist:\n  - " + findFilePath2 + "\n  - false\nbeam-size: 1\nnormalize: 1.0\nword-penalty: 0\nmax-length-break: 128\nmini-batch-words: 1024\nworkspace: 128\nmax-length-factor: 2.0\nskip-cost: true\ncpu-threads: 0\nquiet: true\nquiet-translation: true\ngemm-precision: " + (f4.r_2.c0(findFilePath, "intgemm8.bin") ? "int8shiftAll" : "int8shiftAlphaAll") + "\nalignment: soft\n";
    }

    /**
     * Returns the absolute path, under the given directory, of the first FileSpec whose type
     * equals str, so a later duplicate of that type is ignored. With no match it returns null.
     */
    public static final String findFilePath(TranslationModels.Direction direction, File file, String str) {
        Object obj;
        Iterator<TranslationModels.FileSpec> it = direction.getFiles().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.a(((TranslationModels.FileSpec) obj).getType(), str)) {
                break;
            }
        }
        TranslationModels.FileSpec fileSpec = (TranslationModels.FileSpec) obj;
        if (fileSpec != null) {
            return new File(file, fileSpec.getName()).getAbsolutePath();
        }
        return null;
    }

    // Copies the stream while hashing it; fails when the size or the SHA-256 differs from the expected one.
    public static final boolean copyAndVerify(@NotNull CountingInputStream countingInputStream, @NotNull FileOutputStream outputStream, long j, @NotNull String str) throws IOException, NoSuchAlgorithmException {
        Intrinsics.f("sha256", str);
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        // Reads in 64 KiB chunks, and each chunk is counted, hashed and then written, in that
        // order.
        byte[] bArr = new byte[65536];
        long j2 = 0;
        while (true) {
            int read = countingInputStream.read(bArr);
            if (read >= 0) {
                j2 += read;
                // Stops as soon as more bytes arrive than expected, before that chunk is hashed or
                // written, so the output holds only the earlier chunks. Neither stream is closed
                // here.
                if (j2 > j) {
                    return false;
                }
                messageDigest.update(bArr, 0, read);
                outputStream.write(bArr, 0, read);
            } else {
                // At end of stream the count must match exactly, so a short stream fails whatever
                // its hash. For example, 90 bytes read against an expected 100 returns false.
                if (j2 != j) {
                    return false;
                }
                byte[] digest = messageDigest.digest();
                Intrinsics.e("digest(...)", digest);
                String hex = J3.l_2.s0(digest, new IoDispatchers(8));
                // Lower-casing with Locale.ROOT keeps the letters of the expected hash independent
                // of the device locale.
                String lowerCase2 = str.toLowerCase(Locale.ROOT);
                Intrinsics.e("toLowerCase(...)", lowerCase2);
                return Intrinsics.a(hex, lowerCase2);
            }
        }
    }

    /**
     * Reports a direction as installed only when its key is in the registry, the .verified marker
     * exists, and each listed file's length equals its declared size.
     */
    public static final boolean isInstalled(@NotNull Context context, @NotNull String str) {
        boolean z;
        Intrinsics.f("ctx", context);
        Intrinsics.f("key", str);
        TranslationModels.Direction direction = (TranslationModels.Direction) loadRegistry(context).getDirections().get(str);
        if (direction == null) {
            return false;
        }
        File file = new File(new File(context.getNoBackupFilesDir(), "translate"), str);
        if (!new File(file, ".verified").exists()) {
            return false;
        }
        List<TranslationModels.FileSpec> files = direction.getFiles();
        boolean z2 = true;
        // An empty file list counts as installed once the marker exists.
        if (files != null && files.isEmpty()) {
            return true;
        }
        Iterator<TranslationModels.FileSpec> it = files.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TranslationModels.FileSpec fileSpec = (TranslationModels.FileSpec) it.next();
            File file2 = new File(file, fileSpec.getName());
            // File.length returns 0 for a missing file, so a missing file fails this check unless
            // its declared size is 0.
            if (file2.length() == fileSpec.getSize()) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                z2 = false;
                break;
            }
        }
        return z2;
    }

    @NotNull
    public static final String normalizeCode(@NotNull String str) {
        Intrinsics.f("code", str);
        String language = f4.k_2.V0(str, '-', str);
        // The result is lower-cased with Locale.ROOT, so findRoute's key lookups depend on neither
        // letter case nor the device locale.
        return f4.k_2.V0(language, '_', language).toLowerCase(Locale.ROOT);
    }

    /**
     * Sums the declared file sizes of each key for which function1 gives false. Unknown keys and
     * directions without a file list add 0. Example: key a with files of 10 and 20 and key b with
     * a file of 5, none excluded, give 35.
     */
    public static final long totalSize(@NotNull TranslationModels.Registry registry2, @NotNull ArrayList list, @NotNull Function1 function1) {
        Intrinsics.f("reg", registry2);
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (!((Boolean) function1.g(obj)).booleanValue()) {
                arrayList.add(obj);
            }
        }
        Iterator it = arrayList.iterator();
        long j = 0;
        while (it.hasNext()) {
            TranslationModels.Direction direction = (TranslationModels.Direction) registry2.getDirections().get((String) it.next());
            long j2 = 0;
            if (direction != null && direction.getFiles() != null) {
                Iterator<TranslationModels.FileSpec> it2 = direction.getFiles().iterator();
                while (it2.hasNext()) {
                    j2 += ((TranslationModels.FileSpec) it2.next()).getSize();
                }
            }
            j += j2;
        }
        return j;
    }

    @NotNull
    public static final TranslationModels.Registry loadRegistry(@NotNull Context context) {
        try {
            Intrinsics.f("ctx", context);
            // Reads the volatile field once into a local, so the null check and the return use the
            // same value.
            TranslationModels.Registry registry2 = registry;
            if (registry2 == null) {
                // There is no lock, so concurrent first calls may each parse the asset. Each call
                // returns its own result, and the last assignment stays cached.
                InputStream inputStreamOpen = context.getAssets().open("translation_models.json");
                try {
                    Intrinsics.c(inputStreamOpen);
                    registry2 = (TranslationModels.Registry) lazyRegistry.b(new String(I4.l_2.Q(inputStreamOpen), Charsets.a), TranslationModels.Registry.Companion.serializer());
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        Y0.c_2.m(inputStreamOpen, e);
                    }
                }
                Y0.c_2.m(inputStreamOpen, null);
                registry = registry2;
            }
            return registry2;
        } catch (Throwable thrown) {
            // Any failure, including the checked IOException from opening the asset, is rethrown
            // unchanged through sneakyThrow, so the method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Uses the direct direction when available, otherwise a route through English.
    @Nullable
    public static final List<String> findRoute(@NotNull TranslationModels.Registry registry2, @NotNull String str, @NotNull String str2) {
        Intrinsics.f("src", str);
        String strNormalizeCode = normalizeCode(str);
        String strNormalizeCode2 = normalizeCode(str2);
        // Codes that are equal after normalization have no route, so null is returned.
        if (strNormalizeCode.equals(strNormalizeCode2)) {
            return null;
        }
        if (registry2.getDirections().containsKey(strNormalizeCode + "-" + strNormalizeCode2)) {
            return Z3.a_2.D(strNormalizeCode + "-" + strNormalizeCode2);
        }
        // The English route needs both legs in the registry. Neither side may be English, because
        // then one leg would be en-en and the other would equal the direct key already checked.
        if (strNormalizeCode.equals("en") || strNormalizeCode2.equals("en") || !registry2.getDirections().containsKey(strNormalizeCode.concat("-en")) || !registry2.getDirections().containsKey("en-".concat(strNormalizeCode2))) {
            return null;
        }
        // Example: fr to de with no fr-de key, but with fr-en and en-de present, yields [fr-en,
        // en-de], with the source leg first.
        return Z3.a_2.E(new String[]{strNormalizeCode.concat("-en"), "en-".concat(strNormalizeCode2)});
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so no check runs and the original throwable
        // propagates. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
