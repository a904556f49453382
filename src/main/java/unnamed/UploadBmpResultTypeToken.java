/*
 * Captures RequestResult<ResultUploadBmp> so UploadPictureRequestListener can give Gson the full
 * generic type when parsing a photo-upload reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.youji.bean.ResultUploadBmp;

class UploadBmpResultTypeToken extends TypeToken<RequestResult<ResultUploadBmp>> {

	final UploadPictureRequestListener listener;
	UploadBmpResultTypeToken(UploadPictureRequestListener uploadPictureRequestListener) {
		this.listener=uploadPictureRequestListener;
	}
}
