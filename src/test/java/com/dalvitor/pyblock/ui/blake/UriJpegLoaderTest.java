package com.dalvitor.pyblock.ui.blake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** The picked-image loader: a photo taken sideways (EXIF orientation 6) comes back upright as JPEG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UriJpegLoaderTest {
    @Test
    public void sidewaysPhotoIsTurnedUpright() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File photo = new File(context.getCacheDir(), "sideways.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Uri uri = Uri.parse("content://picker/sideways.jpg");
        Shadows.shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return (InputStream) new FileInputStream(photo);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });

        byte[] jpeg = (byte[]) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new UriJpegLoader(context, uri, null));

        assertNotNull(jpeg);
        Bitmap loaded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(20, loaded.getWidth());
        assertEquals(40, loaded.getHeight());
    }
}
