/*
 * Builds, for one brand, the sticker refs a catalog offers, an id lookup over them and the ordered
 * list of group tags. The constructor does all the work in a fixed order. It makes a built-in
 * sticker for each built-in kind, stamped with the brand, and wraps each given pack as a scene
 * ref. It then indexes the combined items by id and derives the tags from the items' groups.
 * Static fields hold per-brand catalog maps, loaders and a queue shared by all instances.
 */
package app.media2;

import I3.s_2;

import J3.H_2;
import J3.m_2;
import J3.n_2;
import J3.v_2;

import P3.b_2;

import W3.c_2;

import X3.j_2;

import Z3.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class StickerCatalog {
	public final ArrayList tags;
	public final MeshMessageHeader brand;
	/**
	 * Built-ins (one per kind) followed by one ref per scene.
	 */
	public final ArrayList items;
	public final LinkedHashMap itemsByKey;
	public static final StickerUtils lock = new StickerUtils();
	
	public static final MeshMessageHeader defaultBrand = MeshMessageHeader.BLAKE;
	public static final ConcurrentHashMap<MeshMessageHeader, StickerCatalog> cache = new ConcurrentHashMap<>();
	public static volatile java.util.Map<MeshMessageHeader, kotlin.jvm.functions.Function0<List<kotlin.Pair<String, String>>>> loaders = v_2.b;
	public static c_2 selector = new SelectorFunction(1);
	public static final ConcurrentHashMap<MeshMessageHeader, StickerCatalog> empty = new ConcurrentHashMap<>();
	public static final app.logs.Log2 log = app.logs.Log2.INSTANCE;
	/** The brands whose catalogs are warmed (TaskRunner 3, at start). */
	public static final StickerQueue queue = new StickerQueue();
	
	/**
	 * Every element of list must be a StickerPack, or the cast below throws ClassCastException; an
	 * empty list yields a catalog of built-ins only.
	 */
	public StickerCatalog(List list, MeshMessageHeader brand) {
		j_2.f("brand", brand);
		this.brand = brand;
		
		b_2 scripts = BuiltInStickerKind.ENTRIES;
		ArrayList stickers = new ArrayList<>(n_2.f0(scripts, 10));
		s_2 combinations = new s_2(4, scripts);
		while (combinations.hasNext()) {
			BuiltInStickerKind stickerKind = (BuiltInStickerKind) combinations.next();
			stickers.add(new BuiltInSticker(stickerKind, this.brand));
		}
		
		ArrayList scenes = new ArrayList(n_2.f0(list, 10));
		Iterator it = list.iterator();
		while (it.hasNext()) {
			StickerPack stickerPack = (StickerPack) it.next();
			scenes.add(new SceneSticker(stickerPack));
		}
		
		this.items = m_2.P0(stickers, scenes);
		
		// The first ref with a given id wins.
		LinkedHashMap linkedHashMap = new LinkedHashMap();
		Iterator it2 = this.items.iterator();
		while (it2.hasNext()) {
			StickerRef stickerRef = (StickerRef) it2.next();
			// A scene whose name matches an earlier ref's id stays in items but cannot be reached
			// through itemsByKey.
			linkedHashMap.putIfAbsent(stickerRef.id(), stickerRef);
		}
		this.itemsByKey = linkedHashMap;
		
		Iterable listOf = a_2.E(new String[]{"basic", "pro", "monthly", "featured", "phrases", "faces", "animals", "tech", "cosmos", "life"});
		
		ArrayList arrayList = this.items;
		ArrayList arrayList2 = new ArrayList(n_2.f0(arrayList, 10));
		Iterator it3 = arrayList.iterator();
		while (it3.hasNext()) {
			arrayList2.add(((StickerRef) it3.next()).group());
		}
		
		// Known groups that are present come first, in their fixed order, then any other groups.
		Set set = m_2.i1(arrayList2);
		ArrayList arrayList3 = new ArrayList();
		// Items grouped basic, pro and custom give the tags basic then pro, followed by custom.
		for (Object obj : listOf) {
			if (set.contains((String) obj)) {
				arrayList3.add(obj);
			}
		}
		this.tags = m_2.P0(arrayList3, m_2.U0((Iterable) H_2.f0(set, (Iterable) m_2.i1(listOf))));
	}
}
