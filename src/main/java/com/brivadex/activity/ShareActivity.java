/*
 * Shows the share screen and closes it when the back row is tapped.
 */
package com.brivadex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.brivadex.wordlocker.R;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout back_rl;
	private GridView share_to_gv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
		initview();
	}

	private void initview() {
		back_rl = (RelativeLayout) findViewById(R.id.back_rl);
		back_rl.setOnClickListener(this);
		// The grid is only looked up here; nothing in this class fills it.
		share_to_gv = (GridView) findViewById(R.id.share_to_gv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back is the only handled click; any other id does nothing.
		case R.id.back_rl:
			finish();
			break;
		}
	}
}
