/*
 * Holds an id, author, timestamp and content string, with equality and hashing computed over all
 * four fields.
 */
package app.dm;

import app.compose.ComposeHelpers;
import app.hash.HashMix;

public final class ChatEdit {
    public final String editId;
    public final String author;
    public final long createdAt;
    public final String content;

    /**
     * Parameters come in the order id, at, author, content, which differs from the field order.
     * Each of id, author and content is passed to X3.j_2.f; the timestamp is not.
     */
    public ChatEdit(String id, long at, String author, String content) {
        X3.j_2.f("id", id);
        X3.j_2.f("author", author);
        X3.j_2.f("content", content);
        this.editId = id;
        this.author = author;
        this.createdAt = at;
        this.content = content;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ChatEdit)) return false;
        ChatEdit that = (ChatEdit) obj;
        if (!X3.j_2.a(editId, that.editId)) return false;
        if (!X3.j_2.a(author, that.author)) return false;
        if (createdAt != that.createdAt) return false;
        return X3.j_2.a(content, that.content);
    }

    public final int hashCode() {
        // The hash folds the fields in turn. editId's hash times 31 goes to A.n_2.h with author,
        // that result and createdAt go to HashMix.mixLong with 31, and content's hash is added
        // last.
        int result = editId.hashCode() * 31;
        int stringHash = A.n_2.h(author, result, 31);
        long at = createdAt;
        return content.hashCode() + HashMix.mixLong(stringHash, 31, at);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ChatEdit(id=");
        sb.append(editId);
        sb.append(", author=");
        sb.append(author);
        sb.append(", at=");
        sb.append(createdAt);
        sb.append(", content=");
        return ComposeHelpers.appendAndBuild(sb, content, ")");
    }
}
