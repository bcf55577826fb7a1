/*
 * Keeps label, saved values and result for StickerUtils.translateText.
 */
package app.media2;

import java.util.concurrent.ExecutorService;

public final class CatalogContinuation extends O3.c_2 {
	public int label;
	public Object input;
	public Object savedState;
	public ExecutorService executor;
	public String source;
	public Object savedList;
	public Object savedCatalog;
	public Object result;
	
	public CatalogContinuation(M3.c_2 continuation) {
		super(continuation);
	}
	
	/**
	 * Stores obj in result and sets label's top bit, then re-enters translateText with nulls for
	 * every other argument.
	 */
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= 0x80000000;
		return StickerUtils.translateText(null, null, null, null, this);
	}
}
