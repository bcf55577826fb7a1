package app.media2;

import X3.j_2;

public final class SceneSticker extends StickerRef {
	/**
	 * The scene the sticker comes from.
	 */
	public final StickerPack scene;
	
	/**
	 * id, group, glyph, weight, tier and brand are all read from this scene.
	 */
	public SceneSticker(StickerPack scene) {
		j_2.f("scene", scene);
		this.scene = scene;
	}
}
