/*
 * Gson type token that keeps the generic element type, so AlbumNetSyncListener can parse a
 * JsonListData of AlbumInfoNet.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.local.bean.AlbumInfoNet;

class AlbumInfoNetListTypeToken extends TypeToken<JsonListData<AlbumInfoNet>> {
	final AlbumNetSyncListener owner;

	AlbumInfoNetListTypeToken(AlbumNetSyncListener owner) {
		this.owner = owner;
	}
}
