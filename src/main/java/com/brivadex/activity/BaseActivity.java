/*
 * Base screen that logs every lifecycle callback and connects the screen to the UmsAgent reporting
 * library. onCreate sets the report base URL, then sends device data, uploads logs and starts the
 * update check. onResume and onPause are forwarded to UmsAgent after the framework call, so it can
 * track each visible period of the screen.
 */
package com.brivadex.activity;

import android.app.Activity;
import android.os.Bundle;

import com.wbtech.ums.UmsAgent;
import com.zzwx.utils.log;

public class BaseActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		log.i("onCreate");

		UmsAgent.setBaseURL("http://report.example/index.php?");//放在postClientData前面
		UmsAgent.setDefaultReportPolicy(this, 1);
		UmsAgent.postClientData(this);//发送设备信息
		UmsAgent.uploadLog(this);//上传日志
		UmsAgent.update(this);// 初始化更新功能
	}
	@Override
	protected void onResume() {
		
		log.i("onResume");
		super.onResume();
		// Must pair with UmsAgent.onPause below so each visible period is opened and closed.
		UmsAgent.onResume(this);
		
	}
	@Override
	protected void onPause() {
		
		log.i("onPause");
		super.onPause();
		UmsAgent.onPause(this);
	}
	@Override
	protected void onStart() {
		
		super.onStart();
		log.i("onStart");
	}
	@Override
	protected void onRestart() {
		
		super.onRestart();
		log.i("onRestart");
	}

	@Override
	protected void onStop() {
		
		super.onStop();
		log.i("onStop");
		
	}
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		log.i("onDestroy");
		
	}
	
}
