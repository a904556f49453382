/*
 * Gson TypeToken subclass that captures RequestResult<ResultUploadBmp>, so
 * FaceUploadResultListener can parse cover upload responses together with their generic data type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.youji.bean.ResultUploadBmp;

class FaceUploadResultType extends TypeToken<RequestResult<ResultUploadBmp>> {
    final FaceUploadResultListener listener;
    FaceUploadResultType(final FaceUploadResultListener listener) {
        super();
        this.listener = listener;
    }
}
