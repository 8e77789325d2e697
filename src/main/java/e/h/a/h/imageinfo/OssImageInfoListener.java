/*
 * Callback receiving a parsed image-info bean, or null, and a running request count.
 */
package e.h.a.h.imageinfo;

import com.galvovex.changchunjiazhihui.common.OssImageInfoCommon.OssImageInfoBean;

public interface OssImageInfoListener {
    void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int length);
}
