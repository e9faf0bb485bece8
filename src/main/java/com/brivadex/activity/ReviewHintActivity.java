/*
 * Lets the user edit a review reminder time and an "every day" flag, starting from the values
 * stored in ConfigStore. Tapping the time row opens a wheel picker whose confirm callback rewrites
 * the shown time. Saving hands the shown time text and checkbox state to the static listener and
 * closes the screen. The back button and the hardware back key both call isChange, which compares
 * the screen against ConfigStore. If something changed, a confirm dialog offers save or discard;
 * otherwise the screen just finishes.
 */
package com.brivadex.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivadex.locker.utils.ConfigStore;
import com.brivadex.view.WheelView.WheelTimePickerDialog;
import com.brivadex.view.WheelView.WheelTimePickerDialog.OnConfirmListener;
import com.brivadex.wordlocker.R;

/**
 * @类名: ReviewHintActivity
 * @描述：复习提示
 */
public class ReviewHintActivity extends BaseActivity implements OnClickListener {

    // 创建一个复习提示的监听接口
    public interface OnReviewHintActivityListener {
        /**
         * Receives the time exactly as shown in time_content_tv and the checkbox state. It is
         * called from both save paths: the save icon and the save button of the change dialog.
         */
        void setHintTiem(String time, boolean isEveryday);
    }

    /**
     * Static, so it is shared by every instance of this activity. setOnReviewHintActivityListener
     * must be called before the user saves, because both save paths call it without a check.
     */
    private static OnReviewHintActivityListener listener;
    private CheckBox everyday_hint_cb;
    private ImageView save;
    private LinearLayout hint_time_ll;
    private TextView time_content_tv;
    private RelativeLayout back_rl;
    /**
     * Kept as a field so the dialog's click handlers can dismiss it. A new dialog replaces it each
     * time one is shown.
     */
    private Dialog studyPlanChangeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_hint_activity);
        initview();
    }

    private void initview() {
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        back_rl.setOnClickListener(this);

        hint_time_ll = (LinearLayout) findViewById(R.id.hint_time_ll);
        hint_time_ll.setOnClickListener(this);

        time_content_tv = (TextView) findViewById(R.id.time_content_tv);

        // The screen is filled from the stored values, so isChange stays false until the user
        // edits the time or the checkbox.
        ConfigStore configStore = new ConfigStore(this);
        time_content_tv.setText(configStore.getReviewHint());

        save = (ImageView) findViewById(R.id.save);
        save.setOnClickListener(this);

        everyday_hint_cb = (CheckBox) findViewById(R.id.everyday_hint_cb);
        if (configStore.getIsEverydayHint()) {
            everyday_hint_cb.setChecked(true);
        } else {
            everyday_hint_cb.setChecked(false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // The values only go to the listener; this activity never writes them to
                // ConfigStore itself.
                listener.setHintTiem(time_content_tv.getText().toString(), everyday_hint_cb.isChecked());
                finish();
                break;
            case R.id.hint_time_ll:
                hint_time_dialog();
                break;
            case R.id.back_rl:
                if (isChange()) {
                    studyPlanChangeDialog();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here. When there are unsaved edits, returning true consumes
        // the key and the dialog decides; otherwise the activity finishes and default key handling
        // still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isChange()) {
                studyPlanChangeDialog();
                // the dialog decides whether to leave
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hint_time_dialog() {
        // The picker is seeded from the stored time, not from the text currently shown. It expects
        // "hour:minute", e.g. "07:30" gives hour 7 and minute 30; any other shape makes split or
        // parseInt throw.
        String[] times = new ConfigStore(this).getReviewHint().split(":");
        int hour = Integer.parseInt(times[0]);
        int minute = Integer.parseInt(times[1]);
        WheelTimePickerDialog wheelTimePickerDialog = new WheelTimePickerDialog(this, true);
        wheelTimePickerDialog.WheelTimePicker(hour, minute);
        wheelTimePickerDialog.setOnConfirmlistener(new OnConfirmListener() {

            @Override
            public void Confirm(String time) {
                // Only the shown text changes here. isChange later sees the difference against the
                // stored time.
                time_content_tv.setText(time);

            }
        });
    }

    public static void setOnReviewHintActivityListener(OnReviewHintActivityListener mlistener) {
        listener = mlistener;
    }

    private void studyPlanChangeDialog() {

        studyPlanChangeDialog = new Dialog(this, R.style.MyDialog);
        Window study_plan_change_window = studyPlanChangeDialog.getWindow();

        study_plan_change_window.setContentView(R.layout.studyplanchange_dialog);
        LinearLayout study_plan_change_ll = (LinearLayout) study_plan_change_window.findViewById(R.id.study_plan_change);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Gives the dialog content 60 pixels of margin on the left and right inside a full-size
        // layout.
        layoutParams.setMargins(60, 0, 60, 0);
        study_plan_change_ll.setLayoutParams(layoutParams);

        TextView save = (TextView) study_plan_change_window.findViewById(R.id.save);
        TextView unsave = (TextView) study_plan_change_window.findViewById(R.id.unsave);
        TextView warn_content = (TextView) study_plan_change_window.findViewById(R.id.warn_content);
        save.setText(getResources().getString(R.string.save));
        unsave.setText(getResources().getString(R.string.unsave));
        warn_content.setText(getResources().getString(R.string.change_hint));

        save.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does the same as the save icon, but also dismisses the dialog first so it is not
                // left attached to a finishing activity.
                listener.setHintTiem(time_content_tv.getText().toString(), everyday_hint_cb.isChecked());
                studyPlanChangeDialog.dismiss();
                finish();
            }
        });

        unsave.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                studyPlanChangeDialog.dismiss();
                finish();
            }
        });
        studyPlanChangeDialog.show();
    }


    /**
     * True when the checkbox differs from the stored flag (XOR) or the stored time differs from
     * the shown text.
     */
    public boolean isChange() {
        ConfigStore configStore = new ConfigStore(this);
        // Example: stored flag true and checkbox unchecked gives true ^ false = true, so the
        // screen counts as changed even if the time matches.
        if((configStore.getIsEverydayHint() ^ everyday_hint_cb.isChecked())
                ||!configStore.getReviewHint().equals(time_content_tv.getText().toString())){
            return true;
        }
        return false;
    }
}
