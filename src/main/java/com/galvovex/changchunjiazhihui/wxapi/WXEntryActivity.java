package com.galvovex.changchunjiazhihui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvovex.changchunjiazhihui.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.util.AppEvents;

/**
 * Where WeChat answers the app (the SDK opens this activity by its name): the answer to a
 * subscription request goes to the page that asked for it as a WxSubMsgEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wxAppID), false);
        handle(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
    }

    /** The SDK of the build hands on no subscription answers itself: those are read here. */
    public final void handle(Intent intent) {
        if (!api.handleIntent(intent, this)
                && intent.getIntExtra("_wxapi_command_type", 0) == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
            onResp(new SubscribeMessage.Resp(intent.getExtras()));
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SubscribeMessage.Resp) {
            SubscribeMessage.Resp answer = (SubscribeMessage.Resp) resp;
            AppEvents.WxSubMsgEvent event = new AppEvents.WxSubMsgEvent();
            event.openId = answer.openId;
            event.templateId = answer.templateID;
            event.scene = String.valueOf(answer.scene);
            event.extra = answer.action;
            EventBus.getDefault().postSticky(event);
        }
    }
}
