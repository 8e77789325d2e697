/*
 * Plain holder for the live-stream state shown in a news detail; its public fields are set
 * directly, with type starting at 1 and hasLiveEnded at false.
 */
package app.news.api;

import com.galvovex.changchunjiazhihui.newsdetail.bean.LivingResponse;

/**
 * 新闻详情中视频直播状态的消息
 */
public class LivingEvent {
    public int type = 1;
    public String liveTitle;
    public String headerImgUrl;
    public int flag;
    public LivingResponse.MainEntity.LiveStream liveStream;
    public LivingResponse.MainEntity.ArticleInfo articleInfo;
    public int columnId;

    public boolean hasLiveEnded = false;  // 是否直播已结束

    /**
     * Reports only title, header image, flag, stream and article info; type, columnId and
     * hasLiveEnded are left out.
     */
    @Override
    public String toString() {
        return "LivingResponseEvent{" +
                "liveTitle='" + liveTitle + '\'' +
                ", headerImgUrl='" + headerImgUrl + '\'' +
                ", flag=" + flag +
                ", liveStream=" + liveStream +
                ", articleInfo=" + articleInfo +
                '}';
    }

}
