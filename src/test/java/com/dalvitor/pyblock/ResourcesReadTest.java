package com.dalvitor.pyblock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Strings by numeric id with their format arguments, plurals, the sounds, the fonts and the icon. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesReadTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void stringsTakeTheirCallersFormatArguments() {
        // GroupLineRenderer.7: the invite title gets the admin's name, then the group's name.
        assertEquals("Alice invited you to Hikers", ctx.getString(2131756728, "Alice", "Hikers"));
        // GroupScreenContent: member count and the 256-member limit.
        assertEquals("3 of 256 members", ctx.getString(2131756765, 3, 256));
        // norravio/RelayFailure reads its strings by hex id.
        assertNotEquals("", ctx.getString(0x7F100885));
    }

    @Test
    public void pluralsPickTheFormByCount() {
        Resources res = ctx.getResources();
        // PeerPanel / ScreenContentLambda: hop count both selects the form and fills it in.
        assertEquals("1 hop", res.getQuantityString(2131623940, 1, 1));
        assertEquals("3 hops", res.getQuantityString(2131623940, 3, 3));
        // WalletImportContent: wallets without a backup.
        assertEquals("2 wallets have no backup", res.getQuantityString(2131623936, 2, 2));
    }

    @Test
    public void soundsLoadIntoTheSoundPoolAsMainActivityDoes() throws Exception {
        SoundPool pool = new SoundPool.Builder().setMaxStreams(6).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        int[] ids = {R.raw.blip, R.raw.select, R.raw.tap, R.raw.coin, R.raw.powerup, R.raw.stageclear, R.raw.boot, R.raw.error};
        for (int id : ids) {
            assertNotEquals(0, pool.load(ctx, id, 1));
            try (InputStream in = ctx.getResources().openRawResource(id)) {
                byte[] head = new byte[12];
                assertEquals(12, in.read(head));
                assertArrayEquals("RIFF".getBytes(), Arrays.copyOfRange(head, 0, 4));
                assertArrayEquals("WAVE".getBytes(), Arrays.copyOfRange(head, 8, 12));
            }
        }
    }

    @Test
    public void fontAndIconsAreThere() throws Exception {
        // FontLoader.loadTypeface reads 0x7f080000 as raw bytes: a TrueType font.
        try (InputStream in = ctx.getResources().openRawResource(2131230720)) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertArrayEquals(new byte[]{0, 1, 0, 0}, head);
        }
        // notification icon (mipmap 0x7f0d0000) and the mesh status-bar icon decode as images
        assertTrue(BitmapFactory.decodeResource(ctx.getResources(), 2131558400).getWidth() > 0);
        assertTrue(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_stat_mesh).getWidth() > 0);
    }
}
