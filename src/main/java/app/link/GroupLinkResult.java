package app.link;

import app.group.GroupToken;

/** A validated group invite link (GroupLinkParser.parseGroupLink): the parsed token, its kind, the token text. */
public final class GroupLinkResult {
    public final GroupToken token;
    /** 3 for a token link, the only kind the parser makes. */
    public final int kind;
    public final String text;

    public GroupLinkResult(GroupToken token, int kind, String text) {
        this.token = token;
        this.kind = kind;
        this.text = text;
    }
}
