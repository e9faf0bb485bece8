/*
 * Device-admin receiver that only logs: each incoming broadcast, plus activation and deactivation,
 * passing each on to the DeviceAdminReceiver base behaviour.
 */
package com.brivadex.locker.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.zzwx.utils.log;

public class ScreenLockRecerver extends DeviceAdminReceiver{
	 @Override  
	    public void onReceive(Context context, Intent intent)  
	    {  
	        // The base onReceive dispatches admin broadcasts to onEnabled and onDisabled, so this
	        // super call must stay for those callbacks to run.
	        super.onReceive(context, intent);  
	        log.i("onreceiver");
	    }  
	  

	    // 当你第一次使用这个功能的时候会回调  
	    @Override
	    public void onEnabled(Context context, Intent intent)  
	    {  
	    	log.i("激活使用");
	        super.onEnabled(context, intent);  
	    }  
	  
	    // 当你取消这个功能的时候会回调  
	    @Override
	    public void onDisabled(Context context, Intent intent)  
	    {  
	    	log.i("取消激活");
	        super.onDisabled(context, intent);  
	    }  

}
