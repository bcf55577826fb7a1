package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class for several screen lambdas; {@code kind} selects which one runs in {@link #invoke(Object)}.
 */
public final class ScreenLambdaFactory implements Function1 {
    /**
     * Each constructor sets its own kind (0 to 4), and the same fields hold different types for
     * each kind. For example, context holds a clock for kind 2 and a c0.y_2 for kind 4. invoke
     * casts each field back by kind, so a field must keep the type its constructor stores.
     */
    public final int kind;
    public final Object context;
    public final Object primary;
    public final Object quaternary;
    public final Object quinary;
    public final Object secondary;
    public final Object senary;
    public final Object tertiary;

    public ScreenLambdaFactory(Context context, ArrayList primaryList, ArrayList secondaryList, String tertiaryText, String quaternaryText, String quinaryText, ArrayList senaryList) {
        this.kind = 1;
        this.context = context;
        this.primary = primaryList;
        this.secondary = secondaryList;
        this.tertiary = tertiaryText;
        this.quaternary = quaternaryText;
        this.quinary = quinaryText;
        this.senary = senaryList;
    }

    /**
     * Kind 3. primary holds the coroutine scope that invoke launches into.
     */
    public ScreenLambdaFactory(Context context, n4.c_2 coroutineScope, v0.U_2 tertiaryState, v0.U_2 quaternaryState, v0.U_2 quinaryState, v0.U_2 secondaryState, v0.U_2 senaryState) {
        this.kind = 3;
        this.primary = coroutineScope;
        this.context = context;
        this.tertiary = tertiaryState;
        this.quaternary = quaternaryState;
        this.quinary = quinaryState;
        this.secondary = secondaryState;
        this.senary = senaryState;
    }

    /**
     * Kind 2. context holds the v0.a0_2 clock, not an Android Context.
     */
    public ScreenLambdaFactory(MediaPlayer mediaPlayer, byte[] bytes, v0.Y_2 senaryState, v0.a0_2 clock, v0.U_2 tertiaryState, v0.U_2 quaternaryState, v0.U_2 quinaryState) {
        this.kind = 2;
        this.primary = mediaPlayer;
        this.secondary = bytes;
        this.senary = senaryState;
        this.context = clock;
        this.tertiary = tertiaryState;
        this.quaternary = quaternaryState;
        this.quinary = quinaryState;
    }

    /**
     * Kind 0. senary holds the callback passed on to each UtxoListItemContent.
     */
    public ScreenLambdaFactory(List list, app.dm.ChatViewModel chatViewModel, v0.U_2 tertiaryState, Function1 callback, v0.U_2 quaternaryState, v0.U_2 quinaryState, Context context) {
        this.kind = 0;
        this.primary = list;
        this.secondary = chatViewModel;
        this.tertiary = tertiaryState;
        this.senary = callback;
        this.quaternary = quaternaryState;
        this.quinary = quinaryState;
        this.context = context;
    }

    /**
     * Kind 4. context holds a c0.y_2 list state, not an Android Context.
     */
    public ScreenLambdaFactory(List list, String secondaryText, String quaternaryText, n4.c_2 coroutineScope, c0.y_2 senaryListState, c0.y_2 contextListState, v0.U_2 tertiaryState) {
        this.kind = 4;
        this.primary = list;
        this.secondary = secondaryText;
        this.quaternary = quaternaryText;
        this.quinary = coroutineScope;
        this.senary = senaryListState;
        this.context = contextListState;
        this.tertiary = tertiaryState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 4 runs in the default branch. Any other unlisted kind would also land there and
        // fail on the c0.h_2 cast.
        switch (this.kind) {
            case 0:
                c0.h_2 lazyListScope = (c0.h_2) obj;
                // The "groups" item goes in before anything else, so it always comes first in the
                // list.
                c0.h_2.a(lazyListScope, "groups", new D0.e(new MeshReceipt((app.dm.ChatViewModel) this.secondary, (v0.U_2) this.tertiary), true, 1319043599), 2);
                List list = (List) this.primary;
                // The "empty" item is added only when the list has no entries. It sits between
                // "groups" and the zero list items.
                if (list.isEmpty()) {
                    c0.h_2.a(lazyListScope, "empty", BlakeComposables.emptyGroupItem, 2);
                }
                lazyListScope.b(list.size(), new E1.b_2(new BlakeActions(7), 23, list), new P2.F0_2(2, list), new D0.e(new UtxoListItemContent(list, (Function1) this.senary, (v0.U_2) this.quaternary, (v0.U_2) this.quinary, (app.dm.ChatViewModel) this.secondary, (Context) this.context), true, -632812321));
                return Unit.INSTANCE;
            case 1:
                String pw = (String) obj;
                L2.h_2 service = L2.h_2.a_3;
                ArrayList combined = J3.m_2.P0((ArrayList) this.primary, (ArrayList) this.secondary);
                String str = (String) this.quaternary;
                // quaternary must not be null here. A null fails at once instead of reaching the
                // service call.
                Intrinsics.checkNotNull(str);
                return service.c((Context) this.context, combined, (String) this.tertiary, str, (String) this.quinary, (ArrayList) this.senary, pw);
            case 2:
                Context context = (Context) obj;
                // A new TextureView is built on every call, from the Context given to invoke
                // rather than from a stored one.
                TextureView textureView = new TextureView(context);
                textureView.setSurfaceTextureListener(new VideoTextureListener((MediaPlayer) this.primary, (byte[]) this.secondary, (v0.Y_2) this.senary, (v0.a0_2) this.context, (v0.U_2) this.tertiary, (v0.U_2) this.quaternary, (v0.U_2) this.quinary));
                return textureView;
            case 3:
                Uri uri = (Uri) obj;
                // A null Uri returns Unit without launching anything.
                if (uri != null) {
                    i4.A_2.v((n4.c_2) this.primary, null, null, new StartServiceCoroutine(uri, (Context) this.context, (v0.U_2) this.tertiary, (v0.U_2) this.quaternary, (v0.U_2) this.quinary, (v0.U_2) this.secondary, (v0.U_2) this.senary, null), 3);
                }
                return Unit.INSTANCE;
            default:
                c0.h_2 lazyListScope2 = (c0.h_2) obj;
                List list2 = (List) this.primary;
                c0.h_2.c(lazyListScope2, list2.size(), new C2.U0_2(3, list2), new D0.e(new ListItemRenderer(list2, (String) this.secondary, (String) this.quaternary, (n4.c_2) this.quinary, (c0.y_2) this.senary, (c0.y_2) this.context, (v0.U_2) this.tertiary), true, -848767905));
                return Unit.INSTANCE;
        }
    }
}
