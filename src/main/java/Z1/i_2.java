package Z1;

import androidx.emoji2.text.EmojiCompat;

/** Stands for androidx.emoji2.text.EmojiCompat.MetadataRepoLoader (a = load). */
public interface i_2 extends EmojiCompat.MetadataRepoLoader {

    void a(EmojiCompat.MetadataRepoLoaderCallback callback);

    @Override
    default void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
        a(callback);
    }
}
