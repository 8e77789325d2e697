/*
 * Loads a page of live-feed entries for a LivingView and, before showing it, works out a display
 * size for each entry that has exactly one picture. The presenter is its own ResultCallback:
 * loadLivingList stores the Call, and onSuccess starts one OssImageInfoLoader per single-picture
 * entry. The loader callbacks write each size through computeSize and show the list once their
 * progress argument reaches the entry count. cancel() nulls the view and cancels the Call, and
 * those callbacks check both.
 */
package app.content.presenter;

import android.graphics.Point;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.changchunjiazhihui.newsdetail.bean.LivingResponse;

import app.base.presenter.BasePresenter;
import app.common.StringUtils2;
import app.net.api.RequestManager;
import e.h.a.h.imageinfo.OssImageInfoListener;
import e.h.a.h.imageinfo.OssImageInfoLoader;
import app.epaper.data.ResultCallback;
import app.content.view.LivingView;
import lib.log.Logger2;

import java.util.HashMap;

import retrofit2.Call;

public class LivingPresenter implements BasePresenter,ResultCallback<String> {

    public LivingView view;

    public Call livingCall;

    /**
     * livingCall is cancelled but kept, so late image-info callbacks see isCanceled() and skip the
     * list.
     */
    public void cancel(){
        if (view != null) {
            view = null;
        }
        if(livingCall!=null) {
            livingCall.cancel();
        }
    }

    public LivingPresenter(LivingView view) {
        this.view = view;
    }

    /**
     * Must be set through setScreenSize before a reply with single-picture entries arrives,
     * because computeSize reads it without a check.
     */
    public Point screenSize;

    public void setScreenSize(Point screenSizePoint){

        screenSize=screenSizePoint;

    }
    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

        if(view != null){
            view.showLoading();
        }
    }

    @Override
    public void onSuccess(final String result) {

        Logger2.debug("DetailLivingResult", result);

       if(view != null){
            // An empty body only hides loading; a parsed reply that reports no success goes to
            // showError with its message.
            if( !StringUtils2.isEmpty(result)){
            LivingResponse   livingResponse = LivingResponse.objectFromData(result);

            if(  livingResponse.isSuccess()){
                // If no call is stored or the call was cancelled, nothing is shown, though loading
                // is still hidden below.
                if(livingCall != null && !livingCall.isCanceled()){
                int   countPic = 0;
                if(livingResponse!=null&&livingResponse.getList().size()>0){
                    for(final LivingResponse.MainEntity mainEntity:livingResponse.getList()){
                        // Entries with no picture or with several pictures keep their size fields
                        // and start no request.
                        if(mainEntity!=null&&mainEntity.getAttachments()!=null&&mainEntity.getAttachments().getPics()!=null&&mainEntity.getAttachments().getPics().size()==1&&!StringUtils2.isEmpty(mainEntity.getAttachments().getPics().get(0))){

                            countPic++;
                        }
                    }
                    // Static counter shared by all loaders; it is reset before this batch and
                    // again once the list is shown.
                    OssImageInfoLoader.requestCount = 0;
                      int    sum =countPic;
                    // The list is shown once the sizes of all single pictures have been resolved.
                    for(final LivingResponse.MainEntity mainEntity:livingResponse.getList()){
                        if(mainEntity!=null&&mainEntity.getAttachments()!=null&&mainEntity.getAttachments().getPics()!=null&&mainEntity.getAttachments().getPics().size()==1&&!StringUtils2.isEmpty(mainEntity.getAttachments().getPics().get(0))){
                            final    int sumTemp =sum;
                            OssImageInfoLoader  ossImageInfoLoader=new OssImageInfoLoader(new OssImageInfoListener() {
                                @Override
                                public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int result) {
                                    HashMap<String, Integer> imageShowSize=new HashMap<>();
                                    if(ossImageInfoBean!=null) {
                                        imageShowSize = computeSize(ossImageInfoBean.getImageWidth().getValue(), ossImageInfoBean.getImageHeight().getValue());
                                    }else {
                                        imageShowSize=computeSize("0","0");
                                    }
                                    mainEntity.getAttachments().setPic1width(imageShowSize.get("width"));
                                    mainEntity.getAttachments().setPic1height(imageShowSize.get("height"));
                                    Logger2.info("LivingImageSize", "width: "+imageShowSize.get("width")+" height: "+imageShowSize.get("height"));
                                    // Every callback stores its own entry's size, but only a
                                    // callback whose result is at least sumTemp shows the whole
                                    // response, and only while the call is live and the view is
                                    // attached. With three single-picture entries, the callbacks
                                    // with result 1 and 2 just store sizes, and the one with 3
                                    // shows the list.
                                    if(result>=sumTemp&&getLivingCall(LivingPresenter.this) != null && !getLivingCall(LivingPresenter.this).isCanceled()){
                                        if( getView(LivingPresenter.this) != null){
                                            if (livingResponse !=null){
                                                getView(LivingPresenter.this).showLivingData(livingResponse);
                                                OssImageInfoLoader.requestCount = 0;
                                            }
                                        }
                                    }
                                }
                            });
                            ossImageInfoLoader.loadImageInfo(mainEntity.getAttachments().getPics().get(0));
                        }
                    }
                }

                // With no single-picture entries, an empty list included, the list is shown at
                // once.
                if(countPic==0) {


                    view.showLivingData(livingResponse);
                }
            }
            }else{

                view.showError(livingResponse.getMsg());
            }
           }
            // Runs right after the requests start, before any image-info callback shows the list.
            view.hideLoading();
        }
    }

    // Display size of a single picture, derived from its aspect ratio and the screen height.
    public final HashMap<String, Integer> computeSize(String orgWidth, String orgHeight){
        int showWidth=screenSize.x;
        int showHeight=screenSize.y;

        int ow=0;
        int oh=0;
        // A value that fails to parse stays 0, which selects the fallback below.
        try{
            ow=Integer.valueOf(orgWidth);
            oh=Integer.valueOf(orgHeight);
        }catch (Exception e){

        }


        double showedHeight;
        double showedWidth;

        // Only the screen height matters. The fallback and ratios under 0.56 use a width of
        // height/4 (integer division) and a height of that width × 1.78, which gives 480 by 854 on
        // a 1920-pixel-high screen.
        if (ow <= 0||oh<= 0 || ((float)ow / (float)oh) <= 0) {

            showedWidth = showHeight / 4;
            showedHeight = showedWidth * 1.78;

        } else {
            float ratio  =((float)ow / (float)oh)  ;

            double ratioAsDouble = ratio;
            if(ratio == 1) {
                showedHeight = showHeight / 4;
                showedWidth = showedHeight;
            } else if(ratio > 1 && ratioAsDouble <= 1.78) {
                showedHeight = showHeight / 3.5;
                showedWidth = showedHeight * ratioAsDouble;
            }else if(ratioAsDouble > 1.78) {
                showedHeight = showHeight / 3.5;
                showedWidth = showedHeight * 1.78;
            } else if(ratio > 0 && ratio < 0.56) {
                showedWidth = showHeight / 4;

                showedHeight = showedWidth * 1.78;
            } else if(ratioAsDouble >= 0.56 && ratio < 1) {
                showedWidth = showHeight / 4;

                showedHeight = showedWidth / ratioAsDouble;
            }else{
                showedWidth = 0;
                showedHeight = 0;
            }
        }

        // The int casts truncate; callers read the keys "width" and "height".
        HashMap<String, Integer> map=new HashMap<>();
        map.put("width",(int) showedWidth);
        map.put("height",(int) showedHeight);
        return map;
    }
    /**
     * The view gets a fixed localized network-error string, and the error text is only logged.
     */
    @Override
    public void onFailure(String error) {

        if(view != null){
            Logger2.info("DetailLivingPl", "-DetailLivingPl-onFail-" + error);
            view.showError(ReaderApplication.getInstace().getResources().getString(R.string.base_check_net_error));
            view.hideLoading();
        }
    }

    public static Call getLivingCall(LivingPresenter livingPresenter) {
        return livingPresenter.livingCall;
    }

    /**
     * isFreestyle is sent as isAsc. id "7", lastFileId 0, rowNumber 20, articleId "99" and
     * isFreestyle 1 end in "&id=7&lastFileID=0&rowNumber=20&aid=99&isAsc=1".
     */
    public final String buildLivingListUrl(String appId, int lastFileId,int rowNumber,String articleId, int isFreestyle) {

        StringBuilder sb = new StringBuilder();
        sb.append("https://api.mobile-reader.example/api/getLiveList?");
        sb.append(ReaderApplication.getInstace().getResources().getString(R.string.sid));
        sb.append("&id=" + appId);
        sb.append("&lastFileID=" + lastFileId);
        sb.append("&rowNumber=" + rowNumber);
        sb.append("&aid=" + articleId);
        sb.append("&isAsc=" + isFreestyle);
        return sb.toString();
    }

    public void loadLivingList(String appId, int lastFileId,int rowNumber,String articleId, int isFreestyle) {
        livingCall = RequestManager.getInstance().getRequest(buildLivingListUrl(appId, lastFileId,rowNumber,articleId,isFreestyle), this);
    }


    public static LivingView getView(LivingPresenter livingPresenter) {

        return livingPresenter.view;
    }
}
