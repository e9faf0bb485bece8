/*
 * Same lifecycle logging and UmsAgent setup as BaseActivity, but built on FragmentActivity so
 * screens that host fragments get the same reporting. onCreate configures the report URL before
 * sending device data, logs and the update check. onResume and onPause are forwarded to UmsAgent
 * after the framework call.
 */
package com.brivadex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.wbtech.ums.UmsAgent;
import com.zzwx.utils.log;

public class FragmentBaseActivity extends FragmentActivity{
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
		// Paired with UmsAgent.onPause below to open and close each visible period.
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
