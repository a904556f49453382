/*
 * Captures the generic type JsonListData<AlbumInfoNet> so Gson can deserialize the album list with
 * typed elements.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.local.bean.AlbumInfoNet;

class AlbumListTypeToken extends TypeToken<JsonListData<AlbumInfoNet>>{
    final AlbumListDataListener listener;
    AlbumListTypeToken(AlbumListDataListener listener){
        this.listener = listener;
    }
}
