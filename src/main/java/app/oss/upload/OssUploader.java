/*
 * Uploads a local file to an OSS bucket as one asynchronous put and attaches a content type
 * guessed from the file path. The client and bucket are fixed when the shared instance is first
 * built by double-checked locking, so arguments to later getInstance calls are ignored. Results
 * reach the caller only through the passed callbacks.
 */
package app.oss.upload;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.galvovex.changchunjiazhihui.util.FileTypeUtil;

import app.common.StringUtils2;
import lib.log.Logger2;

public class OssUploader {

    public OSS ossClient;
    public String bucket;
    public static volatile OssUploader instance;

    public OssUploader(OSS ossClient, String bucket){
        this.ossClient = ossClient;
        this.bucket = bucket;
    }

    public static OssUploader getInstance(OSS ossClient, String bucket) {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader(ossClient, bucket);
                }
            }
        }
        return instance;
    }

    public void upload(String objectKey, String uploadFilePath, OSSCompletedCallback callback, OSSProgressCallback progressCallback) {
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, uploadFilePath);
        ObjectMetadata metadata = new ObjectMetadata();

        String mimeType= FileTypeUtil.getMIMETypeFromUrl(uploadFilePath);
        Logger2.info("mIMEType", "mIMEType:"+ mimeType);
        // The content type is set only when the MIME lookup returns a non-empty value; otherwise
        // the metadata keeps its default.
        if (!StringUtils2.isEmpty( mimeType))
            metadata.setContentType(mimeType);
        put.setMetadata(metadata);

        if(progressCallback!=null){
            put.setProgressCallback(progressCallback);
        }

        // Without a client or a completion callback the request is built but never sent, and
        // nothing tells the caller.
        if(ossClient!=null && callback!=null){
            ossClient.asyncPutObject(put, callback);
        }
    }

}
