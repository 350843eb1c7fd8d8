/*
 * Sets up analytics: appinit resolves the packaged channel and pre-initialises the SDK, activate
 * completes initialisation and logs a start event, and the other methods pass events and page
 * lifecycle calls to MobclickAgent. appinit must run before activate, or activate reports the
 * channel "default".
 */
package com.welrilio.umeng;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.leon.channel.helper.ChannelReaderUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class UMUtil {
    static String appchannel = "default";
    static String appid = "YOUR_UMENG_APPKEY";
    public static void appinit(Application application) {
        // The null test comes before equals so a missing channel does not throw, and a channel of
        // "0" is also treated as absent.
        appchannel =  ChannelReaderUtil.getChannel(application);
        // Fall back to the default channel when none is packaged
        if (appchannel==null||appchannel.equals("0")||TextUtils.isEmpty(appchannel)){
            appchannel = "100727";
        }
        UMConfigure.preInit(application, appid, appchannel);
         UMConfigure.setLogEnabled(true);
         MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void activate(Activity activity) {
        UMConfigure.init(activity, appid, appchannel, UMConfigure.DEVICE_TYPE_PHONE,null);
        UMConfigure.setProcessEvent(true);
        Map<String, Object> map = new HashMap<>();
        // Sends the custom event "application_start" with the single attribute log=start.
        map.put("log","start");
        pushCustomEvent( activity,"application_start", map);
    }


    public static void pushCustomEvent(Activity activity,String eventId, Map<String, Object> map) {
        MobclickAgent.onEventObject(activity, eventId, map);
    }
    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }
    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }
}
