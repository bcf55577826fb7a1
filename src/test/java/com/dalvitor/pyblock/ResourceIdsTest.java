package com.dalvitor.pyblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every resource id the sources use as a number (decimal 2131xxxxxx or hex 0x7fxxxxxx) is in the
 * built R at its value, and the resource table resolves it. Type bytes: 0x08 font, 0x09 id,
 * 0x0d mipmap, 0x0e plurals, 0x10 string. The attr ids of app/resources/AttrIds.java (0x7f03xxxx)
 * are left out: aapt v1 places attr at type 0x01 ("First type is not attr!" otherwise), and no
 * code reads those arrays.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    private static final Pattern LITERAL = Pattern.compile("\\b(21[0-9]{8}|0[xX]7[fF][0-9a-fA-F]{6})\\b");
    private static final Set<Integer> TYPES = Set.of(0x08, 0x09, 0x0d, 0x0e, 0x10);

    private static Set<Integer> idsInSources() throws IOException {
        Set<Integer> ids = new TreeSet<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java") || f.toString().endsWith(".kt"))::iterator) {
                Matcher m = LITERAL.matcher(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
                while (m.find()) {
                    long v = Long.decode(m.group(1));
                    if (v > Integer.MAX_VALUE) continue;
                    int id = (int) v;
                    if ((id >>> 24) == 0x7f && TYPES.contains((id >>> 16) & 0xff)) ids.add(id);
                }
            }
        }
        return ids;
    }

    private static Set<Integer> idsInR() throws IllegalAccessException {
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                if (f.getType() == int.class) ids.add(f.getInt(null));
            }
        }
        return ids;
    }

    @Test
    public void everyNumericIdOfTheSourcesIsInTheBuiltR() throws Exception {
        Set<Integer> used = idsInSources();
        // 1,505 strings, 4 plurals, the icon, 2 view-tree tags and 3 fonts
        assertEquals(1515, used.size());
        Set<Integer> inR = idsInR();
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> missing = new ArrayList<>();
        for (int id : used) {
            if (!inR.contains(id)) {
                missing.add(String.format("0x%08x", id));
            } else {
                res.getResourceName(id); // throws when the table lacks it
            }
        }
        assertTrue("ids missing from R: " + missing, missing.isEmpty());
    }

    @Test
    public void viewTreeTagsAreTheLibrariesOwnerIds() {
        assertEquals(2131296449, androidx.savedstate.R.id.view_tree_saved_state_registry_owner);
        assertEquals(2131296450, androidx.lifecycle.viewmodel.R.id.view_tree_view_model_store_owner);
    }
}
