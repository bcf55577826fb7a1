/*
 * Coin that wraps one KindTaggedHolder, stored from the constructor's event argument as model.
 */
package app.media2;

import com.dalvitor.pyblock.data.mesh.KindTaggedHolder;

public final class ModelRequest extends Coin {
	public final KindTaggedHolder model;
	
	public ModelRequest(KindTaggedHolder event) {
		this.model = event;
	}
}
