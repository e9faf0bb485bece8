/*
 * Lets the user choose a word bank, a word order and a daily new-word count, then saves them as a
 * new study plan. Choices are kept in fields (wordbank_i, wordbank_j, sort, newwordnumber) and
 * written only by updateStudyPlan. updateStudyPlan first clears the progress stored under the old
 * plan, then stores the new choices and builds a fresh review list. When leaving with unsaved
 * changes, isChange triggers a two-step confirm dialog that can save, discard or return to the
 * screen. After a save, a BC_STUDYPLAN broadcast is sent and the registered static listener is
 * notified.
 */
package com.brivadex.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivadex.locker.utils.ConfigStore;
import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.util.Constant;
import com.brivadex.util.TimeUtil;
import com.brivadex.word.bean.Ciku;
import com.brivadex.word.bean.Days;
import com.brivadex.wordlocker.R;
import com.zzwx.utils.log;

import java.util.ArrayList;
import java.util.Date;

/**
 * @ClassName: StudyPlanActivity
 * @Description:选择词库界面，修改学习计划（每日新单词规模，单词顺序）
 */
public class StudyPlanActivity extends BaseActivity implements
        OnClickListener {
    private RelativeLayout back_rl;
    private LinearLayout wordbank_ll;
    private TextView wordbank_tv;
    private LinearLayout sort_ll;
    private TextView sort_tv;
    private LinearLayout everynewword_ll;
    private TextView everynewword_tv;
    private Dialog newWordDialog;
    private ImageView derangement_iv, positive_sequence_iv,
            negative_sequence_iv;
    private Dialog wordSortDialog;
    private Dialog studyPlanChangeDialog;
    /**
     * Pending word order as a display string; it starts from LockerDataUtil and is replaced by
     * callback2 after the sort dialog confirms.
     */
    private String sort;
    /**
     * Pending position in the newwordnumber arrays, not a word count; newwordnumber_int maps this
     * position to the count.
     */
    private int newwordnumber;
    private String[] newwordnumber_array;
    private int[] newnumberInt;
    private ImageView save_iv;
    /**
     * Copy of the word bank groups loaded in onCreate; the outer index is wordbank_i and the inner
     * index is wordbank_j.
     */
    private ArrayList<ArrayList<Ciku>> workbanks;
    private ArrayList<ArrayList<Ciku>> wordbanks;
    /**
     * Pending group index; -1, like wordbank_j, means no bank is chosen, and save is refused in
     * that case.
     */
    private int wordbank_i;
    private int wordbank_j;
    private ConfigStore configStore;
    /**
     * Radio images of the open new-word dialog, in the same order as newWordRight; confirm reads
     * the selection back from their drawables.
     */
    private ArrayList<ImageView> newWordImageViews;
    private LockerDataUtil ld;
    /**
     * newWordRight and rl_id are parallel: index k is the radio and the row for position k of the
     * newwordnumber arrays.
     */
    private int[] newWordRight = {R.id.ten_iv, R.id.thirty_iv, R.id.fifty_iv,
            R.id.hundred_iv, R.id.limitless_iv};
    private int[] rl_id = {R.id.ten_rl, R.id.thirty_rl, R.id.fifty_rl,
            R.id.hundred_rl, R.id.limitless_rl};
    /**
     * Static so it can be set before this activity exists; updateStudyPlan calls it at the end of
     * every save, so it must be registered first.
     */
    private static OnReviseWordNumberUpdateListener reviseListener;
    /**
     * Label text that marks the limitless choice; updateStudyPlan tests the shown count against it
     * before parsing the text as a number.
     */
    private static String INFINITE="无限模式";

    /**
     * Loads the bank list and the ConfigStore before initview, because initview and its listener
     * read both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studyplan_activity);
        workbanks = new ConfigStore(StudyPlanActivity.this)
                .getWordbankList();
        configStore = new ConfigStore(this);
        initview();

    }

    /**
     * Reads the saved plan into the pending fields, fills the three labels and wires the clicks;
     * nothing is written here.
     */
    private void initview() {
        newwordnumber_array = getResources().getStringArray(
                R.array.newwordnumber);
        newnumberInt = getResources().getIntArray(R.array.newwordnumber_int);
        wordbank_i = new ConfigStore(this).getSelectWordBank_I();
        wordbank_j = new ConfigStore(this).getSelectWordBank_j();
        sort = LockerDataUtil.getInstance(this).getSort();
        // A stored position outside the newwordnumber array would make the index at the label
        // setup below throw.
        newwordnumber = new ConfigStore(this).getNewWordNumberPosition();
        save_iv = (ImageView) findViewById(R.id.save);
        save_iv.setOnClickListener(this);

        wordbank_ll = (LinearLayout) findViewById(R.id.wordbank_ll);
        wordbank_tv = (TextView) findViewById(R.id.wordbank_tv);
        wordbank_ll.setOnClickListener(this);
        String wordbank_content;
        // Either index at -1 shows the no-bank text instead of a name, so the lookups below run
        // only with both indices set.
        if (wordbank_i == -1 || wordbank_j == -1) {
            wordbank_content = getResources().getString(
                    R.string.nodownload_wordbank);
        } else {
            ArrayList<Ciku> wordbank = configStore.getWordbankList().get(
                    wordbank_i);

            wordbank_content = wordbank.get(wordbank_j).getName();
        }

        wordbank_tv.setText(wordbank_content);
        // SelectWordBank reports the user's pick through this static hook; only the pending
        // indices and the label change, and nothing is saved until updateStudyPlan.
        SelectWordBank
                .setOnSelectWordBankListener(new SelectWordBank.OnSelectWordBankListener() {
                    @Override
                    public void selectWordBank(int i, int j) {
                        wordbank_i = i;
                        wordbank_j = j;
                        // If the list loaded in onCreate is empty, it is read again from
                        // ConfigStore so the new pick can be named.
                        if (workbanks.size() == 0) {
                            workbanks = configStore.getWordbankList();
                        }
                        // An out-of-range group index leaves the label as it was, although
                        // wordbank_i and wordbank_j are already updated.
                        if (workbanks.size() > wordbank_i) {
                            ArrayList<Ciku> wordbank = workbanks
                                    .get(wordbank_i);
                            if (wordbank != null) {
                                wordbank_tv.setText(wordbank.get(wordbank_j)
                                        .getName());
                            }
                        }

                    }
                });

        sort_ll = (LinearLayout) findViewById(R.id.sort_ll);
        sort_ll.setOnClickListener(this);
        sort_tv = (TextView) findViewById(R.id.sort_tv);
        sort_tv.setText(sort);

        everynewword_ll = (LinearLayout) findViewById(R.id.everynewword_ll);
        everynewword_ll.setOnClickListener(this);
        everynewword_tv = (TextView) findViewById(R.id.everynewword_tv);
        everynewword_tv.setText(getResources().getStringArray(
                R.array.newwordnumber)[newwordnumber]);

        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        back_rl.setOnClickListener(this);

    }

    /**
     * Routes the back row, the save icon and the three setting rows; only the save branch writes
     * anything.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl:
                // With unsaved changes, the confirm dialog decides whether to finish; otherwise
                // the screen closes at once.
                if (isChange()) {
                    studyPlanChangeDialog(Constant.STUDYPLANCHANGE);
                } else {
                    finish();
                }
                break;
            case R.id.save:

                // Saving without a bank would index the bank list with -1 in updateStudyPlan, so
                // it stops here with a toast.
                if (wordbank_i == -1 || wordbank_j == -1) {
                    Toast.makeText(this, "请选择词库", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Saves first, so receivers of the broadcast read the new plan.
                updateStudyPlan();
                // 数据改变，刷新界面，广播最后一步
                Intent notifyUpdate = new Intent(Constant.BC_STUDYPLAN);
                sendBroadcast(notifyUpdate);
                finish();

                break;

            case R.id.wordbank_ll:
                Intent toSelectWordBank = new Intent(this, SelectWordBank.class);
                startActivity(toSelectWordBank);
                break;

            case R.id.sort_ll:

                wordSortDialog();
                break;
            case R.id.everynewword_ll:

                newWordDialog();
                break;
            default:
                break;

        }

    }

    /**
     * Handles the hardware back key like the back row; if nothing changed, the default handling
     * runs and closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (isChange()) {
                studyPlanChangeDialog(Constant.STUDYPLANCHANGE);
                // the dialog decides whether to leave
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the daily-count choices; the highlighted row is the position stored in ConfigStore,
     * read fresh each time the dialog opens.
     */
    private void newWordDialog() {
        newWordImageViews = new ArrayList<ImageView>();
        int selectNumber = new ConfigStore(StudyPlanActivity.this)
                .getNewWordNumberPosition();
        newWordDialog = new Dialog(this, R.style.MyDialog);
        Window window = newWordDialog.getWindow();
        window.setContentView(R.layout.everyday_newword_dialog);
        LinearLayout dialog_ll = (LinearLayout) window
                .findViewById(R.id.dialog_ll);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // setMargins takes pixels, so the side margin is 60 px on any screen density.
        params.setMargins(60, 0, 60, 0);
        dialog_ll.setLayoutParams(params);
        // Each row gets its own newWordClick, which only repaints the radios; the pending value
        // changes only on confirm.
        for (int i = 0; i < newWordRight.length; i++) {
            ImageView radioImageView = (ImageView) window
                    .findViewById(newWordRight[i]);
            if (i == selectNumber) {
                radioImageView
                        .setImageResource(R.drawable.icon_xuanzhong_dancishunxu);
            } else {
                radioImageView
                        .setImageResource(R.drawable.icon_weixuanzhong_dancishunxu);
            }
            RelativeLayout rl = (RelativeLayout) window.findViewById(rl_id[i]);
            rl.setOnClickListener(new newWordClick(i, window));
            newWordImageViews.add(radioImageView);
        }

        TextView confirm_tv = (TextView) window.findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the radio showing the selected drawable, which works because images loaded
                // from the same resource share a constant state; if none matches, newwordnumber
                // stays as it was.
                for (int i = 0; i < newWordRight.length; i++) {
                    if (newWordImageViews.get(i).getDrawable()
                            .getConstantState()
                            .equals(getResources()
                                    .getDrawable(
                                            R.drawable.icon_xuanzhong_dancishunxu)
                                    .getConstantState())) {

                        // Example: a match at i = 2 shows newwordnumber_array[2] and sets
                        // newwordnumber to 2; updateStudyPlan later parses this label text.
                        everynewword_tv.setText(newwordnumber_array[i]);
                        newwordnumber = i;
                        break;
                    }
                }
                newWordDialog.dismiss();
            }

        });

        TextView cancle_tv = (TextView) window.findViewById(R.id.cancle_tv);
        cancle_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                newWordDialog.dismiss();
            }
        });
        newWordDialog.show();

    }

    /**
     * type STUDYPLANCHANGE is the first step (save, don't save); any other type, here
     * RESET_STUDY_PROGRESS, is the second step that warns of the reset and confirms it.
     */
    private void studyPlanChangeDialog(final String type) {
        studyPlanChangeDialog = new Dialog(this, R.style.MyDialog);
        Window window = studyPlanChangeDialog.getWindow();
        window.setContentView(R.layout.studyplanchange_dialog);
        LinearLayout study_plan_change_ll = (LinearLayout) window
                .findViewById(R.id.study_plan_change);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(60, 0, 60, 0);
        study_plan_change_ll.setLayoutParams(params);

        TextView save_tv = (TextView) window.findViewById(R.id.save);
        TextView unsave_tv = (TextView) window.findViewById(R.id.unsave);
        TextView warn_content = (TextView) window
                .findViewById(R.id.warn_content);
        // The same layout serves both steps; only the button texts and the warning change with
        // type.
        if (Constant.STUDYPLANCHANGE.equals(type)) {
            save_tv.setText(getResources().getString(R.string.save));
            unsave_tv.setText(getResources().getString(R.string.unsave));
            warn_content
                    .setText(getResources().getString(R.string.warn_content));
        } else {
            save_tv.setText(getResources().getString(R.string.confirm));
            unsave_tv.setText(getResources().getString(R.string.cancle));
            warn_content.setText(getResources().getString(
                    R.string.reset_warn_content));
        }

        save_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first dialog is dismissed before the second is built, because the recursive
                // call reassigns studyPlanChangeDialog and later dismiss calls act on the new
                // dialog.
                if (Constant.STUDYPLANCHANGE.equals(type)) {
                    studyPlanChangeDialog.dismiss();
                    studyPlanChangeDialog(Constant.RESET_STUDY_PROGRESS);
                } else {
                    // Same guard as the save icon: without a bank the dialog closes and the user
                    // stays on the screen.
                    if (wordbank_i == -1 || wordbank_j == -1) {
                        Toast.makeText(StudyPlanActivity.this, "请选择词库",
                                Toast.LENGTH_SHORT).show();
                        studyPlanChangeDialog.dismiss();
                    } else {
                        updateStudyPlan();
                        studyPlanChangeDialog.dismiss();
                        Toast.makeText(
                                StudyPlanActivity.this,
                                getResources().getString(R.string.study_changed),Toast.LENGTH_SHORT).show();

                        // 数据改变，刷新界面，广播最后一步
                        Intent notifyUpdate = new Intent(Constant.BC_STUDYPLAN);
                        sendBroadcast(notifyUpdate);
                        finish();
                    }
                }
            }
        });
        unsave_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Refusing at the first step discards the changes and leaves; cancelling at the
                // second step only closes the dialog.
                if (Constant.STUDYPLANCHANGE.equals(type)) {
                    studyPlanChangeDialog.dismiss();
                    finish();
                } else {
                    studyPlanChangeDialog.dismiss();
                }

            }
        });
        studyPlanChangeDialog.show();
    }

    /**
     * Shows the three word orders; rows post their index to handler, and confirm posts the chosen
     * text to mHandler.
     */
    private void wordSortDialog() {
        wordSortDialog = new Dialog(this, R.style.MyDialog);
        Window window = wordSortDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.wordsortdialog);

        LinearLayout dialog_ll = (LinearLayout) window
                .findViewById(R.id.dialog_ll);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(60, 0, 60, 0);
        dialog_ll.setLayoutParams(params);

        // This local copy is the saved order, not the pending field, so the dialog opens on the
        // stored choice.
        String sort = LockerDataUtil.getInstance(this).getSort();

        positive_sequence_iv = (ImageView) window
                .findViewById(R.id.positive_sequence_iv);
        RelativeLayout positive_sequence_rl = (RelativeLayout) window
                .findViewById(R.id.positive_sequence_rl);
        // Indices 0, 1 and 2 must match the branches in SequenceChange and the order of
        // R.array.sort.
        positive_sequence_rl.setOnClickListener(new sortClick(0));

        derangement_iv = (ImageView) window.findViewById(R.id.derangement_iv);
        RelativeLayout derangement_rl = (RelativeLayout) window
                .findViewById(R.id.derangement_rl);
        derangement_rl.setOnClickListener(new sortClick(1));

        negative_sequence_iv = (ImageView) window
                .findViewById(R.id.negative_sequence_iv);
        RelativeLayout negative_sequence_rl = (RelativeLayout) window
                .findViewById(R.id.negative_sequence_rl);
        negative_sequence_rl.setOnClickListener(new sortClick(2));

        // Any saved order other than the first two strings falls through to index 2.
        if (sort.equals(getResources().getString(R.string.positive_sequence))) {
            SequenceChange(0);
        } else if (sort.equals(getResources().getString(R.string.derangement))) {
            SequenceChange(1);
        } else {
            SequenceChange(2);
        }

        TextView confirm_tv = (TextView) window.findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Radio order must equal R.array.sort order: radioView[i] picks the string at
                // index i of that array.
                ImageView radioView[] = {positive_sequence_iv,
                        derangement_iv, negative_sequence_iv};
                for (int i = 0; i < radioView.length; i++) {
                    if (radioView[i].getDrawable().getConstantState()
                            .equals(getResources()
                                    .getDrawable(R.drawable.icon_xuanzhong_dancishunxu).getConstantState())) {

                        String sortString = getResources().getStringArray(
                                R.array.sort)[i];
                        sort_tv.setText(sortString);
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("sort", sortString);
                        msg.setData(bundle);
                        // The field sort is set later, when mHandler's looper runs callback2, not
                        // within this click.
                        mHandler.sendMessage(msg);

                    }
                }
                wordSortDialog.dismiss();
            }

        });

        TextView cancle_tv = (TextView) window.findViewById(R.id.cancle_tv);
        cancle_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                wordSortDialog.dismiss();
            }
        });

        wordSortDialog.show();

    }

    /**
     * Runs on the looper of handler; msg.what carries the row index from sortClick, and returning
     * false lets the plain Handler's empty handleMessage run.
     */
    @SuppressLint("HandlerLeak")
    private Handler.Callback callback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            SequenceChange(msg.what);
            return false;
        }

    };

    /**
     * Created while the activity object is built, so it uses the looper of the constructing
     * thread.
     */
    private Handler handler = new Handler(callback);

    /**
     * Stores the chosen order text from the message bundle into the pending field sort.
     */
    @SuppressLint("HandlerLeak")
    private Handler.Callback callback2 = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            sort = msg.getData().getString("sort");
            return false;
        }
    };
    private Handler mHandler = new Handler(callback2);

    /**
     * Marks one of the three order radios as selected; flags other than 0, 1 and 2 change nothing,
     * and wordSortDialog must have found the views first.
     */
    private void SequenceChange(int flage) {
        if (flage == 0) {
            positive_sequence_iv
                    .setImageResource(R.drawable.icon_xuanzhong_dancishunxu);
            derangement_iv
                    .setImageResource(R.drawable.icon_weixuanzhong_dancishunxu);
            negative_sequence_iv
                    .setImageResource(R.drawable.icon_weixuanzhong_dancishunxu);
        } else if (flage == 1) {
            positive_sequence_iv
                    .setImageResource(R.drawable.icon_weixuanzhong_dancishunxu);
            derangement_iv
                    .setImageResource(R.drawable.icon_xuanzhong_dancishunxu);
            negative_sequence_iv
                    .setImageResource(R.drawable.icon_weixuanzhong_dancishunxu);
        } else if (flage == 2) {
            positive_sequence_iv
                    .setImageResource(R.drawable.icon_weixuanzhong_dancishunxu);
            derangement_iv
                    .setImageResource(R.drawable.icon_weixuanzhong_dancishunxu);
            negative_sequence_iv
                    .setImageResource(R.drawable.icon_xuanzhong_dancishunxu);
        }

    }

    /**
     * Carries a row index for the sort dialog and passes it on through handler instead of
     * repainting directly.
     */
    private class sortClick implements OnClickListener {
        private int flag = 0;

        public sortClick(int flag) {
            super();
            this.flag = flag;
        }

        @Override
        public void onClick(View v) {
            handler.sendEmptyMessage(flag);
        }

    }

    /**
     * Keeps the row index and the dialog window so a click can look up all five radios and select
     * only its own.
     */
    private class newWordClick implements OnClickListener {
        private int i;
        private Window window;

        public newWordClick(int i, Window window) {
            super();
            this.i = i;
            this.window = window;

        }

        @Override
        public void onClick(View v) {
            for (int j = 0; j < newWordRight.length; j++) {
                ImageView radio = (ImageView) window
                        .findViewById(newWordRight[j]);
                if (j == i) {
                    radio
                            .setImageResource(R.drawable.icon_xuanzhong_dancishunxu);
                } else {
                    radio
                            .setImageResource(R.drawable.icon_weixuanzhong_dancishunxu);
                }
            }
        }

    }

    /**
     * Rebuilds the study state for the chosen word bank, sort and daily count. Precondition:
     * wordbank_i and wordbank_j are valid indices. With -1 the get call below throws, which is why
     * the save icon and the reset dialog check for -1 before calling this.
     */
    private void updateStudyPlan() {
        ld = LockerDataUtil.getInstance(this);
        ArrayList<Ciku> list = configStore.getWordbankList().get(
                wordbank_i);
        int i;
        int front;

        // This local ConfigStore shadows the field; the calls below use it for every read and
        // write of the selection.
        ConfigStore configStore = new ConfigStore(StudyPlanActivity.this);
        // Runs before clearData, so the clearing steps work on the database of the still-stored
        // old bank.
        ld.setCikuDB();
        // 清除数据需要用到当前配置文件，因此最后重置新的职位文件执行以下代码
        clearData(configStore);
        initData(configStore);
        // Compares the stored selection with the pending one; only a different bank also runs
        // addLockerReviewWord.
        if (configStore.getSelectWordBank_I() == wordbank_i
                && configStore.getSelectWordBank_j() == wordbank_j) {
            configStore.selectWordBank(wordbank_i, wordbank_j);
            ld.setSort(sort);

            ld.setNewWordNumber(newwordnumber);

        } else {
            log.i("update");
            configStore.selectWordBank(wordbank_i, wordbank_j);

            ld.setSort(sort);
            ld.addLockerReviewWord();
            ld.setNewWordNumber(newwordnumber);
        }
        // The new selection is stored, so the words below come from its bank.
        ld.setCikuDB();
        // front is read after setNewWordNumber, so it reflects the value just stored.
        front = configStore.getNewWordNumber();
        // The limitless label sets mode state 1 and builds the review list from start 0; any other
        // label must be an integer string, or parseInt throws.
        if(everynewword_tv.getText().toString().equals(INFINITE)){
            configStore.setModeState(1);
            i = 0;
            ld.addMyRevieword(i, sort);
        }else{
            // Example: label "30" with front 10 gives i = 40, which is only logged; mode state
            // becomes 30 and the review list starts from front.
            i = Integer.parseInt(everynewword_tv.getText().toString())
                    + front;
            configStore.setModeState(Integer.parseInt(everynewword_tv.getText().toString()));
            ld.addMyRevieword(front, sort);
        }

        log.i("i=" + i + ",front=" + front);
        // Notified last, after all stores are written, so the listener reads the new counts.
        reviseListener.updateReviseWordNumber();
    }

    /**
     * Runs after clearData. It sets study plan 1, resets the word count to 0, refills the
     * not-new vocabulary and starts the usage days again at day 1, today.
     */
    private void initData(ConfigStore configStore) {
        // Clears both review lists again, which initData needs because it also runs on its own
        // ConfigStore after clearData.
        configStore.clearLockerScreenReviewWords();
        configStore.clearReviewWord();
        ld.setStudyPlan(1);
        ld.setCount_Db_Word(0);
        ld.add_all_not_newVocab();
        ld.addDays(new Days(1, 0, 0, TimeUtil.getInstance().getTime(new Date())));

    }

    /**
     * Removes all progress tied to the plan that is still stored; it must run before the new bank
     * is selected, since its steps read the current configuration.
     */
    private void clearData(ConfigStore configStore) {
        // 1、清除复习的单词
        configStore.clearReviewWord();
        // 2、清除今日还要温习的单词
        configStore.deleteRemaber();
        // 3、删除配置中的不记得词典
        ld.delDict();
        // 4、删除掉configStore中保存的已经看过的天数
        ld.clearDays();
        // 5、删除掉已经掌握的单词
        ld.clearMasteredWords(null);
        // 6、删除设置不记的单词
        ld.setNoNewWords(null);
        // 7、清除已经复习和背过的单词数量
        ld.setCount_Db_Word(0);

    }

    /**
     * Unsaved when the pending bank indices, the count mapped through newwordnumber_int, or the
     * order text differ from what is stored; TextUtils.equals also treats two nulls as equal.
     * Example: position 1 mapping to 30 against a stored count of 30, with the same bank and
     * order, returns false.
     */
    private boolean isChange() {
        ConfigStore configStore = new ConfigStore(StudyPlanActivity.this);
        if (configStore.getSelectWordBank_I() != wordbank_i
                || configStore.getSelectWordBank_j() != wordbank_j
                || configStore.getNewWordNumber() != getResources()
                .getIntArray(R.array.newwordnumber_int)[newwordnumber]
                || !TextUtils.equals(LockerDataUtil.getInstance(this).getSort(), sort)) {

            return true;
        } else {
            return false;
        }

    }

    /**
     * Replaces any earlier listener; only one can be registered at a time.
     */
    public static void setOnReviseWordNumberUpdateListener(OnReviseWordNumberUpdateListener listener) {
        reviseListener = listener;
    }

    /**
     * Receives a call at the end of each successful save.
     */
    public interface OnReviseWordNumberUpdateListener {
        void updateReviseWordNumber();
    }
}
