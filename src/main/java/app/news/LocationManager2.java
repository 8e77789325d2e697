package app.news;

import android.content.Context;
import android.content.SharedPreferences;

import app.news.config.NewsConfig;
import app.news.util.NewsLog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;

/**
 * 地址位置信息获取管理器
 * 
 */
public class LocationManager2 {
    
    public static LocationManager2 instance = new LocationManager2();
    
    //定位客户端
    public e.c.a.a.a locationClient = null;
    //定位参数
    public AMapLocationClientOption clientOption = null; 
    
    public SharedPreferences.Editor cityEditor;

    public static LocationManager2 getInstance() {
        return instance;
    }
    
    public final void setupLocation(Context context){
        locationClient = new e.c.a.a.a(context);
        clientOption = getDefaultOption();
        locationClient.a(clientOption);
        locationClient.a(listener);
    }
    
    public e.c.a.a.b listener = new e.c.a.a.b() {
        
        
        @Override
        public void a(AMapLocation location) {
            if (location != null) {
                if (location.j() == 0) {
                    
                    cityEditor.putString("city", location.e());//城市信息  
                    cityEditor.putString("province", location.p());//省信息
                    // Stores under "city" and "province" in the "CITY" preferences; commit writes
                    // synchronously on the callback thread.
                    cityEditor.commit();
                    NewsLog.log("省========="+"市========="+location.p()+"   +"+location.e());
                }
            }
            
        }
    };
    
    
    /**
     * 
     * @param context 安卓上下文
     * @param config  APPKEY等基本信息
     */
    public void start(Context context,final NewsConfig config) {
        // Must run before doUarAsynchronousHttp: the listener writes through this editor and would
        // fail on null.
        cityEditor = context.getSharedPreferences("CITY", Context.MODE_PRIVATE).edit(); 
        doUarAsynchronousHttp(context);
    }
    
    /**
     * 初始化定位客户端并开始定位
     */
    public final void doUarAsynchronousHttp(Context context) {
        NewsLog.log("这里是doUarAsynchronousHttp");
        setupLocation(context);
        startLocation();
    }
    
    public final AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.a(false);
        option.a(30000L);
        option.b(2000L);
        option.c(true);
        option.d(true);
        option.e(false);
        // Static setter: it changes the protocol for all options, not only this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求协议为HTTP
        option.f(false);
        option.g(true);
        option.b(true);
        return option;
    }
    
    public final void startLocation(){
        // Options are applied again before starting, so changes to clientOption after setup take
        // effect.
        locationClient.a(clientOption);
        locationClient.a();
    }
}
