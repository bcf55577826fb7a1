package app.crash;

import J3.CollectionsKt;
import J3.EmptyList;

import f4.k_2;
import f4.r_2;

import Z3.a_2;

import c4.IntRange;
import c4.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Picks sections out of a list of log lines. A section starts at a header line beginning with "=== ".
 */
public final class LogExtractor {
    
    public static volatile boolean initialized;
    
    /**
     * Returns the lines from the last header line to the end, or an empty list if there is no header
     * or only blank lines follow it.
     */
    public static List extractLastSection(List lines) {
        int start = -1;
        ListIterator it = lines.listIterator(lines.size());
        while (it.hasPrevious()) {
            if (r_2.l0(false, (String) it.previous(), "=== ")) {
                // After previous() returns the header, nextIndex() is that header's own index.
                start = it.nextIndex();
                break;
            }
        }
        
        if (start < 0) return EmptyList.b;
        
        List<String> section = lines.subList(start, lines.size());
        List<String> body = CollectionsKt.u0(1, section);
        // A header followed only by blank lines counts as no section, and an empty list is
        // returned.
        boolean hasContent = false;
        for (String line : body) {
            if (!k_2.D0(line)) {
                hasContent = true;
                break;
            }
        }
        
        return hasContent ? CollectionsKt.d1(section) : EmptyList.b;
    }
    
    /**
     * Returns at most 60 non-blank lines of the section whose header mentions "process [pid]"; without a
     * pid the header is picked from the list of headers without its last entry. Returns an empty list if
     * no section is found.
     */
    public static List extractProcessSection(ArrayList list, Integer pid) {
        IntRange indices = a_2.u(list);
        List<Integer> dumpStarts = new ArrayList<>();
        c_2 indexIterator = indices.iterator();
        while (indexIterator.A) {
            int index = ((Number) indexIterator.next()).intValue();
            String line = (String) list.get(index);
            if (r_2.l0(false, line, "=== ")) {
                dumpStarts.add(index);
            }
        }
        // If no line starts with the header marker, the result is an empty list whether or not a
        // pid is given.
        if (dumpStarts.isEmpty()) return EmptyList.b;
        int startIdx;
        if (pid != null) {
            Integer found = null;
            // The search runs backwards, so when several headers mention the pid, the last one
            // wins.
            ListIterator it = dumpStarts.listIterator(dumpStarts.size());
            while (it.hasPrevious()) {
                Object element = it.previous();
                int idx = (Integer) element;
                if (r_2.c0((String) list.get(idx), "process " + pid)) {
                    found = (Integer) element;
                    break;
                }
            }
            
            Integer targetDump = found;
            if (targetDump == null) return EmptyList.b;
            startIdx = targetDump;
        } else {
            Integer targetDump = (Integer) CollectionsKt.H0(CollectionsKt.v0(1, dumpStarts));
            if (targetDump == null) return EmptyList.b;
            startIdx = targetDump;
        }
        
        // The section ends at the next header, or at the end of the list
        int end = list.size();
        // dumpStarts was filled by a forward scan and is in ascending order, so the first index
        // past startIdx is the next header.
        for (int headerIndex : dumpStarts) {
            if (headerIndex > startIdx) {
                end = headerIndex;
                break;
            }
        }
        
        // The + 1 leaves out the header line itself.
        List section = list.subList(startIdx + 1, end);
        ArrayList nonBlankLines = new ArrayList();
        for (Object obj : section) {
            if (!k_2.D0((String) obj)) {
                nonBlankLines.add(obj);
            }
        }
        
        return CollectionsKt.Y0(60, nonBlankLines);
    }
}
