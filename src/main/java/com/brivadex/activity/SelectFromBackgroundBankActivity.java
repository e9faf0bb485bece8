/*
 * Shows a fixed set of built-in background drawables in a grid and returns the tapped cell's index
 * to the caller. The adapter draws one imagesID entry per cell and reuses recycled cells through a
 * holder. A tap puts "position" into the launching intent, sets it as the result and finishes.
 */
package com.brivadex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.brivadex.util.Constant;
import com.brivadex.wordlocker.R;

/**
 * @类名: SelectFromBackgroundBankActivity
 * @描述：从背景库中选择背景
 */

public class SelectFromBackgroundBankActivity extends BaseActivity {

    private GridView select_background_gv;
    private Intent intent;

    /**
     * The order of this array is what the returned index refers to; only the index leaves the
     * activity, not the drawable id.
     */
    private int[] imagesID = {R.drawable.image1, R.drawable.image2, R.drawable.iamge3,
        R.drawable.bg_suodinghomejian_1, R.drawable.bg_suodinghomejian_2,R.drawable.pic_dongzuofangshi,
        R.drawable.pic_qingchumorenshezhi};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_from_backgroundbank_activity);
        intent = getIntent();
        initview();
    }

    private void initview() {
        select_background_gv = (GridView) findViewById(R.id.select_background_gv);
        select_background_gv.setAdapter(new MyAdapter(this));
        select_background_gv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent is the one from getIntent, so any extras the caller sent come back
                // alongside "position".
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                // Constant.SelectFromBackgroundBankActivity_requestCode is passed here as the
                // result code, so the caller has to compare against that value rather than a
                // standard result code.
                setResult(Constant.SelectFromBackgroundBankActivity_requestCode, intent);
                finish();
            }
        });

    }

    private class MyAdapter extends BaseAdapter {

        private Context mContext;

        public MyAdapter(Context c) {
            mContext = c;
        }

        @Override
        public int getCount() {
            return imagesID.length;
        }

        @Override
        public Object getItem(int position) {
            return imagesID[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HolderView holderView = null;

            // A new cell is inflated and its views cached in a HolderView tag. A recycled cell
            // reuses the tag, and only its image is reset for the new position.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.background_graidview_item, null);
                holderView = new HolderView();
                holderView.graidview_item_fl = (FrameLayout) convertView.findViewById(R.id.graidview_item_fl);
                holderView.graidview_item_iv = (ImageView) convertView.findViewById(R.id.graidview_item_iv);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            holderView.graidview_item_iv.setImageResource(imagesID[position]);

            return convertView;

        }

        private class HolderView {
            private FrameLayout graidview_item_fl;
            private ImageView graidview_item_iv;
        }
    }

}
