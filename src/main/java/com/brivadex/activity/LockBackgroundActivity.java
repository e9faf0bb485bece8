/*
 * Lock-screen wallpaper settings screen. The background-bank entry opens
 * SelectFromBackgroundBankActivity for a result. onActivityResult then shows the chosen picture by
 * using the returned "position" as an index into imagesID. The photo and system entries get click
 * listeners, but onClick acts only on back and the bank entry.
 */
package com.brivadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivadex.util.Constant;
import com.brivadex.wordlocker.R;
import com.zzwx.utils.log;

public class LockBackgroundActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout back_rl;// 左上角返回按钮
	private LinearLayout backgroundbank_ll;// 背景库
	private LinearLayout photo_ll;// 相册
	private LinearLayout system_ll;// 清除默认设置
	private ImageView select_iv;// 壁纸
    /**
     * The order must match the positions returned by the bank page: position 0 shows image1 and
     * position 3 shows bg_suodinghomejian_1; an index outside 0–6 throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] imagesID = {R.drawable.image1,R.drawable.image2,R.drawable.iamge3,R.drawable.bg_suodinghomejian_1,R.drawable.bg_suodinghomejian_2,R.drawable.pic_dongzuofangshi,R.drawable.pic_qingchumorenshezhi};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_background);
		initview();
		
	}

	private void initview() {
		backgroundbank_ll=(LinearLayout) findViewById(R.id.backgroundbank_ll);
		backgroundbank_ll.setOnClickListener(this);
		
		photo_ll=(LinearLayout) findViewById(R.id.photo_ll);
		photo_ll.setOnClickListener(this);
		
		system_ll=(LinearLayout) findViewById(R.id.system_ll);
		system_ll.setOnClickListener(this);
		
		back_rl=(RelativeLayout) findViewById(R.id.back_rl);
		back_rl.setOnClickListener(this);
		
		// Receives the preview in onActivityResult; it has no click listener.
		select_iv=(ImageView) findViewById(R.id.select_iv);
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.back_rl:
			finish();
			break;	
		case R.id.backgroundbank_ll:
			Intent toSelectFromBackgroundBankActivity= new Intent(LockBackgroundActivity.this,SelectFromBackgroundBankActivity.class);			
			startActivityForResult(toSelectFromBackgroundBankActivity, Constant.SelectFromBackgroundBankActivity_requestCode);
			
			break;	
			
			
		default:
			break;
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// 背景库页面以请求码作为结果码返回所选位置
		if(resultCode==Constant.SelectFromBackgroundBankActivity_requestCode){
			log.i("ss"+data);
			// data must be non-null here; Bundle.getInt returns 0 when "position" is absent, which
			// would show the first image.
			Bundle b = data.getExtras();
			int i = b.getInt("position");
			select_iv.setImageResource(imagesID[i]);
		}
	}
}
