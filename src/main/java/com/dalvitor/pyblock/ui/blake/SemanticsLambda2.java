/*
 * Runs one callback whose action is picked by kind. Kinds 0 to 9 cast the target to the receiver
 * named in their null check and set up a semantics node, a graphics layer or a draw scope from
 * checked. Any other kind treats the target as a GeboPoolSession and tries to publish a vote. The
 * result is unit for kinds 0 to 9, and for other kinds a Boolean telling whether a vote went out.
 */
package com.dalvitor.pyblock.ui.blake;

import app.zaldanix.GeboPoolSession;
import app.zaldanix.RoundMachine;
import app.zaldanix.SessionPhase;
import app.zaldanix.TermsParser;
import app.zaldanix.PoolCrypto;
import com.dalvitor.pyblock.data.gebo.GeboSession;

// kind bo'yicha semantika, chizish yoki ovoz yuborish amali.
public final class SemanticsLambda2 implements W3.c_2 {
    public final int kind;
    public final boolean checked;

    public SemanticsLambda2(int kind, boolean checked) {
        this.kind = kind;
        this.checked = checked;
    }

    @Override
    public final Object g(Object target) {
        I3.B_2 unit = I3.B_2.a;
        boolean checked = this.checked;
        // Kinds 0 and 4 pass checked as a boolean, while kinds 2, 3, 5, 6 and 7 pass a check-mark
        // string or an empty one instead.
        switch (this.kind) {
            case 0: {
                n1.j_2 node = (n1.j_2) target;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 4);
                n1.t_2.h(node, checked);
                return unit;
            }
            case 1: {
                O0.M_2 layer = (O0.M_2) target;
                X3.j_2.f("$this$graphicsLayer", layer);
                layer.b(!checked ? 0.5F : 1.0F);
                return unit;
            }
            case 2: {
                n1.j_2 node = (n1.j_2) target;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 3);
                n1.t_2.i(node, checked ? "✓" : "");
                return unit;
            }
            case 3: {
                n1.j_2 node = (n1.j_2) target;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 3);
                n1.t_2.i(node, checked ? "✓" : "");
                return unit;
            }
            case 4: {
                n1.j_2 node = (n1.j_2) target;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 4);
                n1.t_2.h(node, checked);
                return unit;
            }
            case 5: {
                n1.j_2 node = (n1.j_2) target;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 3);
                n1.t_2.i(node, checked ? "✓" : "");
                return unit;
            }
            case 6: {
                n1.j_2 node = (n1.j_2) target;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 3);
                n1.t_2.i(node, checked ? "✓" : "");
                return unit;
            }
            case 7: {
                n1.j_2 node = (n1.j_2) target;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 3);
                n1.t_2.i(node, checked ? "✓" : "");
                return unit;
            }
            case 8: {
                Q0.d_2 drawScope = (Q0.d_2) target;
                X3.j_2.f("$this$drawBehind", drawScope);
                if (checked) {
                    // Pastki chegarada 1 px chiziq
                    Q0.d_2.r(drawScope, BlakeTheme.colorAmberFaintest,
                            D.j_2.e(0.0F, N0.f_2.b(drawScope.g()) - 1.0F),
                            Y0.c_2.f(N0.f_2.d(drawScope.g()), 1.0F), 0.0F, null, 120);
                }
                return unit;
            }
            case 9: {
                n1.j_2 node = (n1.j_2) target;
                X3.j_2.f("$this$semantics", node);
                n1.t_2.g(node, 0);
                if (!checked) {
                    node.c(n1.r_2.i, unit);
                }
                return unit;
            }
            default: {
                GeboPoolSession session = (GeboPoolSession) target;
                X3.j_2.f("it", session);
                RoundMachine machine = session.stateHolder;
                GeboSession.State state = machine.state;
                String voteId = state.getVoteId();
                boolean sent = false;
                // A vote is attempted only when there is a vote id, the phase is VOTING and the
                // getVotedOn check against that id fails; setVotedOn below records the id for
                // later calls.
                if (voteId != null && state.getPhase() == SessionPhase.VOTING && !X3.j_2.a(state.getVotedOn(), voteId)) {
                    String token = state.getToken();
                    // Without a token nothing is published and false is returned.
                    if (token != null) {
                        String message;
                        // V3 terms keep the raw token out of the message. They send a hex SHA-256
                        // of a fixed prefix plus the token, and an HMAC that PoolCrypto.hmacSha256
                        // computes from the token, the type, the vote id and the accept flag.
                        if (state.getTerms().getV3()) {
                            kotlinx.serialization.json.Json json = TermsParser.json;
                            x4.z_2 builder = new x4.z_2();
                            h2.c_2.q(builder, "type", "vote");
                            app.core.LazyValue digestHolder = PoolCrypto.secp256k1Lazy;
                            h2.c_2.q(builder, "token_hash", PoolCrypto.toHex(PoolCrypto.sha256("kilojoin/v1/token|".concat(token))));
                            h2.c_2.q(builder, "vote_id", voteId);
                            builder.b("accept", x4.n_2.a(checked));
                            // String.valueOf(checked) yields "true" or "false", so the MAC covers
                            // the same value sent under accept. For an accepting vote the object
                            // holds type, token_hash, vote_id, accept true and mac.
                            h2.c_2.q(builder, "mac", PoolCrypto.hmacSha256(token, "vote", voteId, String.valueOf(checked)));
                            message = builder.a().toString();
                        } else {
                            // Older terms send the token itself alongside the vote id and accept
                            // flag, with no hash or MAC.
                            kotlinx.serialization.json.Json json = TermsParser.json;
                            x4.z_2 builder = new x4.z_2();
                            h2.c_2.q(builder, "type", "vote");
                            h2.c_2.q(builder, "token", token);
                            h2.c_2.q(builder, "vote_id", voteId);
                            builder.b("accept", x4.n_2.a(checked));
                            message = builder.a().toString();
                        }

                        // The message is published before the vote is recorded, so a publish that
                        // throws leaves votedOn unchanged and the vote can be tried again.
                        machine.env.publish(message);
                        state.setVotedOn(voteId);
                        // Declining also leaves the round through abort with the reason text,
                        // while accepting saves the machine state instead.
                        if (!checked) {
                            machine.abort("you left this round", false);
                        } else {
                            machine.save();
                        }
                        sent = true;
                    }
                }
                return sent;
            }
        }
    }
}
