/*
 * Obtains the device's city and province once through the AMap location SDK and stores them in the
 * private "CITY" shared preferences. start opens the preferences editor, then builds the client,
 * applies the option from getDefaultOption, attaches the listener and starts locating. The
 * listener writes "city" and "province" only for a non-null result with error code 0. The
 * singleton holds the client, option and editor, so start has to run before a result arrives,
 * because the listener writes through cityEditor.
 */
package app.news;

import android.content.Context;
import android.content.SharedPreferences;

import app.news.config.NewsConfig;
import app.news.util.NewsLog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 地址位置信息获取管理器
 * 
 */
public class LocationManager2 {
    
    /**
     * Eagerly created singleton that getInstance returns.
     */
    public static LocationManager2 instance = new LocationManager2();
    
    //定位客户端
    public AMapLocationClient locationClient = null;
    //定位参数
    public AMapLocationClientOption clientOption = null; 
    
    /**
     * Assigned in start; the listener writes through it, so it must be set before any location
     * result is delivered.
     */
    public SharedPreferences.Editor cityEditor;

    public static LocationManager2 getInstance() {
        return instance;
    }
    
    /**
     * Each call creates a new client and replaces any earlier one held in locationClient.
     */
    public final void setupLocation(Context context){
        locationClient = new AMapLocationClient(context);
        clientOption = getDefaultOption();
        locationClient.setLocationOption(clientOption);
        locationClient.setLocationListener(listener);
    }
    
    public AMapLocationListener listener = new AMapLocationListener() {
        
        
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A single location is asked for, so the client is released once it answers.
            locationClient.onDestroy();
            if (location != null) {
                // Only error code 0 is treated as success; any other code stores nothing and
                // leaves earlier saved values in place.
                if (location.getErrorCode() == 0) {
                    
                    cityEditor.putString("city", location.getCity());//城市信息  
                    cityEditor.putString("province", location.getProvince());//省信息
                    // commit writes synchronously on the calling thread, so the values are on disk
                    // before the log line runs.
                    cityEditor.commit();
                    NewsLog.log("省========="+"市========="+location.getProvince()+"   +"+location.getCity());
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
        option.setGpsFirst(false);
        // The network timeout is 30000 ms; setOnceLocation(true) below asks for a single result,
        // which is what the listener expects.
        option.setHttpTimeOut(30000L);
        option.setInterval(2000L);
        // Address information is requested because the listener stores the city and province from
        // the result.
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(false);
        // This is a static setter, so the HTTP protocol choice applies to all client options in
        // the process, not only this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求协议为HTTP
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        return option;
    }
    
    public final void startLocation(){
        // The option is applied again here, so changes made to clientOption after setupLocation
        // still take effect when locating starts.
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }
}
