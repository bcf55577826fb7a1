/*
 * STUB (part of the native stand-ins for the assistant's model runtime): reads the GBNF grammar the
 * app hands the runtime (llama.cpp's grammar notation: rules "name ::= ...", quoted literals,
 * character classes, groups, alternatives and the repetitions ?, *, + and {m,n}) and writes one
 * string the grammar accepts. Where the grammar leaves a choice, the answer the caller planned
 * decides it: a value per JSON field ("risk" -> "high", "points" -> a list).
 */
package nativelibs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Gbnf {
    /** One element of a sequence: a literal, a rule reference, a character class or a group, repeated min..max times. */
    private static final class Item {
        String literal;
        String rule;
        boolean[] charClass;
        List<List<Item>> group;
        int min = 1;
        int max = 1;
    }

    private final Map<String, List<List<Item>>> rules = new HashMap<>();
    private String src;
    private int pos;

    Gbnf(String grammar) {
        for (String line : grammar.split("\n")) {
            int def = line.indexOf("::=");
            if (def < 0) continue;
            src = line.substring(def + 3);
            pos = 0;
            rules.put(line.substring(0, def).trim(), alternatives(')'));
        }
    }

    private List<List<Item>> alternatives(char end) {
        List<List<Item>> alts = new ArrayList<>();
        List<Item> seq = new ArrayList<>();
        alts.add(seq);
        while (true) {
            skipSpace();
            if (pos >= src.length() || src.charAt(pos) == end) {
                pos++;
                return alts;
            }
            char c = src.charAt(pos);
            Item item = new Item();
            if (c == '|') {
                pos++;
                seq = new ArrayList<>();
                alts.add(seq);
                continue;
            } else if (c == '"') {
                item.literal = quoted();
            } else if (c == '[') {
                item.charClass = charClass();
            } else if (c == '(') {
                pos++;
                item.group = alternatives(')');
            } else {
                int start = pos;
                while (pos < src.length() && (Character.isLetterOrDigit(src.charAt(pos)) || src.charAt(pos) == '-' || src.charAt(pos) == '_')) pos++;
                if (start == pos) throw new IllegalArgumentException("grammar: unexpected '" + c + "'");
                item.rule = src.substring(start, pos);
            }
            repetition(item);
            seq.add(item);
        }
    }

    private void skipSpace() {
        while (pos < src.length() && Character.isWhitespace(src.charAt(pos))) pos++;
    }

    private String quoted() {
        StringBuilder out = new StringBuilder();
        pos++;
        while (src.charAt(pos) != '"') out.append(escaped());
        pos++;
        return out.toString();
    }

    private char escaped() {
        char c = src.charAt(pos++);
        if (c != '\\') return c;
        char e = src.charAt(pos++);
        switch (e) {
            case 'n': return '\n';
            case 'r': return '\r';
            case 't': return '\t';
            case 'x': {
                char v = (char) Integer.parseInt(src.substring(pos, pos + 2), 16);
                pos += 2;
                return v;
            }
            default: return e;
        }
    }

    /** A class over the first 65536 chars; [^...] negates it. */
    private boolean[] charClass() {
        boolean[] set = new boolean[65536];
        pos++;
        boolean negate = src.charAt(pos) == '^';
        if (negate) pos++;
        while (src.charAt(pos) != ']') {
            char from = escaped();
            char to = from;
            if (src.charAt(pos) == '-' && src.charAt(pos + 1) != ']') {
                pos++;
                to = escaped();
            }
            for (int ch = from; ch <= to; ch++) set[ch] = true;
        }
        pos++;
        if (negate) for (int i = 0; i < set.length; i++) set[i] = !set[i];
        return set;
    }

    private void repetition(Item item) {
        if (pos >= src.length()) return;
        char c = src.charAt(pos);
        if (c == '?') { item.min = 0; item.max = 1; pos++; }
        else if (c == '*') { item.min = 0; item.max = Integer.MAX_VALUE; pos++; }
        else if (c == '+') { item.min = 1; item.max = Integer.MAX_VALUE; pos++; }
        else if (c == '{') {
            int close = src.indexOf('}', pos);
            String[] bounds = src.substring(pos + 1, close).split(",", -1);
            item.min = Integer.parseInt(bounds[0].trim());
            item.max = bounds.length == 1 ? item.min : bounds[1].trim().isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(bounds[1].trim());
            pos = close + 1;
        }
    }

    // Generation: the planned values by field, the field being written and how far its value has gone.
    private Map<String, Object> plan;
    private final StringBuilder out = new StringBuilder();
    private String field;
    private int listIndex;
    private int valueStart;

    /** Writes a string of the root rule, choosing by [plan] (field -> String, or field -> List of String). */
    String generate(Map<String, Object> plan) {
        this.plan = plan;
        out.setLength(0);
        field = null;
        rule("root");
        return out.toString();
    }

    private void rule(String name) {
        List<List<Item>> alts = rules.get(name);
        if (alts == null) throw new IllegalArgumentException("grammar: no rule " + name);
        sequence(choose(alts));
    }

    /** Among alternatives, the one that writes the planned value of the current field; else the first. */
    private List<Item> choose(List<List<Item>> alts) {
        if (alts.size() == 1) return alts.get(0);
        String want = currentText();
        if (want != null) {
            for (List<Item> alt : alts) {
                if (alt.size() == 1 && alt.get(0).literal != null && alt.get(0).literal.equals("\"" + want + "\"")) return alt;
            }
        }
        return alts.get(0);
    }

    private void sequence(List<Item> seq) {
        for (Item item : seq) {
            int times = item.min;
            if (item.group != null && item.max > item.min) {
                // A repeated group takes the further items of a planned list.
                Object value = field == null ? null : plan.get(field);
                if (value instanceof List) {
                    int left = ((List<?>) value).size() - listIndex - 1;
                    times = Math.max(item.min, Math.min(item.max, left));
                }
            }
            if (item.charClass != null) {
                chars(item.charClass, item.min, item.max);
                continue;
            }
            boolean[] named = item.rule == null ? null : charRule(item.rule);
            if (named != null) {
                chars(named, item.min, item.max);
                continue;
            }
            for (int i = 0; i < times; i++) {
                if (item.literal != null) literal(item.literal);
                else if (item.rule != null) rule(item.rule);
                else {
                    if (i > 0 || item.min == 0) nextListItem();
                    sequence(choose(item.group));
                }
            }
        }
    }

    private void literal(String text) {
        out.append(text);
        // A literal "\"name\":" opens that field.
        java.util.regex.Matcher key = java.util.regex.Pattern.compile("^\"(\\w+)\":$").matcher(text);
        if (key.matches()) {
            field = key.group(1);
            listIndex = 0;
            valueStart = -1;
        } else if (text.startsWith("\"") && field != null && valueStart < 0) {
            valueStart = out.length() - text.length() + 1;
        } else if (text.equals("\"") && valueStart >= 0) {
            // a closing quote ends the string; the next opening quote starts the next one
            valueStart = -1;
        }
    }

    private void nextListItem() {
        listIndex++;
        valueStart = -1;
    }

    private String currentText() {
        if (field == null) return null;
        Object value = plan.get(field);
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            return listIndex < list.size() ? String.valueOf(list.get(listIndex)) : null;
        }
        return value == null ? null : String.valueOf(value);
    }

    /** The class of a rule that is one character class (char ::= [...]), else null. */
    private boolean[] charRule(String name) {
        List<List<Item>> alts = rules.get(name);
        if (alts == null || alts.size() != 1 || alts.get(0).size() != 1) return null;
        Item only = alts.get(0).get(0);
        return only.charClass != null && only.min == 1 && only.max == 1 ? only.charClass : null;
    }

    /** A run of a character class: inside a string value, the rest of the planned text; elsewhere the fewest chars. */
    private void chars(boolean[] set, int min, int max) {
        String text = currentText();
        if (valueStart < 0 || text == null) {
            for (int i = 0; i < min; i++) out.append(first(set));
            return;
        }
        String written = out.substring(valueStart);
        String rest = text.startsWith(written) ? text.substring(written.length()) : text;
        int n = 0;
        for (int i = 0; i < rest.length() && n < max; i++) {
            char c = rest.charAt(i);
            if (set[c]) {
                out.append(c);
                n++;
            }
        }
        for (; n < min; n++) out.append(set['.'] ? '.' : first(set));
    }

    private static char first(boolean[] set) {
        for (int c = 32; c < set.length; c++) if (set[c]) return (char) c;
        for (int c = 0; c < 32; c++) if (set[c]) return (char) c;
        throw new IllegalArgumentException("grammar: empty class");
    }
}
