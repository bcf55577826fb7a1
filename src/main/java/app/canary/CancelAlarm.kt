package app.canary

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import java.util.concurrent.ThreadPoolExecutor

/**
 * The name StorageInitializer's emoji loader runs emoji2's default load by: hands on to
 * EmojiCompatInitializer.BackgroundDefaultLoader.doLoad (package-private in emoji2), which builds
 * the default font-provider config and loads the emoji metadata on [executor], shutting it down
 * when done.
 */
internal fun cancelAlarm(context: Context, callback: EmojiCompat.MetadataRepoLoaderCallback, executor: ThreadPoolExecutor) {
    val loaderClass = Class.forName("androidx.emoji2.text.EmojiCompatInitializer\$BackgroundDefaultLoader")
    val loader = loaderClass.getDeclaredConstructor(Context::class.java)
        .apply { isAccessible = true }.newInstance(context)
    loaderClass.getDeclaredMethod("doLoad", EmojiCompat.MetadataRepoLoaderCallback::class.java, ThreadPoolExecutor::class.java)
        .apply { isAccessible = true }.invoke(loader, callback, executor)
}
