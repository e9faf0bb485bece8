/*
 * Shows a full-screen word-review lock screen above the keyguard. A ViewPager holds the mastered
 * words from the selected word bank, then the words to review, then one final unlock page. The
 * pager opens on the first review word. Two actions record an unlock and close the activity:
 * lifting the finger during a drag from the last word page toward the unlock page, or marking the
 * last word as mastered. Page changes and mastered clicks post messages to a handler that redraws
 * the dot indicator from the shared myPosition, wordList and mylist. A second handler, given to
 * the StarLockView, launches the dial, messaging or camera app and closes the screen.
 */
package com.brivadex.locker;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivadex.activity.BaseActivity;
import com.brivadex.locker.utils.ConfigStore;
import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.view.StarLockView;
import com.brivadex.view.StatusViewManager;
import com.brivadex.view.WordView;
import com.brivadex.word.bean.Ciku;
import com.brivadex.word.bean.Word;
import com.brivadex.wordlocker.R;
import com.brivadex.wordlocker.service.ScreenLockService;
import com.zzwx.utils.log;

import java.util.ArrayList;

public class LockScreen extends BaseActivity {
    private static final String TAG = "LockScreen";
    private static final boolean DBG = true;

    private StarLockView mLockView;
    private ImageView imageView;
    private View timeView;
    private TextView fanyiTextView;
    private TextView sentence_engView;
    private TextView sentence_chnView;
    /**
     * Public and static so the manager created in onCreate can be reached outside this instance;
     * onDestroy unregisters it.
     */
    public static StatusViewManager mStatusViewManager;
    /**
     * Codes for the what field of messages sent to mHandler, dispatched in callback.
     */
    public static final int MSG_LAUNCH_HOME = 0;
    public static final int MSG_LAUNCH_DIAL = 1;
    public static final int MSG_LAUNCH_SMS = 2;
    public static final int MSG_LAUNCH_CAMERA = 3;
    public static final int MSG_LOCKED_SUCCESS = 10;

    /**
     * Set during scrolling: true while the last word page is dragged at least 10% toward the
     * unlock page; touchListener unlocks on finger up when it is set.
     */
    private boolean should_unLock = false;
    private WordAdapter adapter;
    /**
     * Static, so it outlives one activity instance. initData clears it and refills it with
     * mastered words first, then review words; the adapter, the buttons and the dot callbacks all
     * index into it.
     */
    private static ArrayList<Word> wordList = new ArrayList<Word>();

    private Button button1;
    private Button button2;
    private Button button3;
    /**
     * Index of the selected pager page. Pages below mylist.size() are mastered words, pages from
     * there up are review words, and index wordList.size() is the unlock page.
     */
    private Integer myPosition = 0;
    /**
     * Page index at the last mastered click; scroll_callback derives its dot count from it.
     */
    private Integer mPosition;
    /**
     * Default review order, replaced in initData by the stored sort when one is saved.
     */
    private static String sort = "正序";
    private LockerDataUtil ld;
    private TextView tipsView;
    private TextView mytetview;
    /**
     * Number of dots drawn in group, the final unlock icon included; recomputed by initCirclePoint
     * and by both dot callbacks.
     */
    private int length;
    LinearLayout group;
    /**
     * One-shot flag: when set, the next word page built by the adapter slides in from the right,
     * and the adapter then clears it.
     */
    private Boolean isAnima;
    private ViewPager viewpager;
    private static int FLAG = 0;

    /**
     * Set once a word is marked mastered, which stops onPageScrolled from treating an emptied list
     * as having nothing to study.
     */
    private Boolean Grasp = false;
    private ImageView[] imageViews;

    LayoutInflater flater;

    /**
     * Rebuilds the dot indicator after a page change (arg1 1) or a mastered click (arg1 3, arg2
     * 1). On a review word or the unlock page it draws one dot per review word plus the unlock
     * icon and highlights the current dot. On a mastered word it hides the dots and both word
     * buttons, and shows the text hint and the jump button.
     */
    private Callback imgcallback = new Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (myPosition - mylist.size() >= 0) {
                button1.setVisibility(View.VISIBLE);
                if (msg.arg1 == 3)// 当是背下来时
                {
                    // With arg2 at 1 this equals the other branch. For 8 words of which 3 are
                    // mastered: 8 - 3 - 1 + 2 = 6, five review dots plus the unlock icon.
                    length = wordList.size() - mylist.size() - msg.arg2 + 2;
                } else {
                    length = wordList.size() - mylist.size() + 1;
                }

                // Zero means there are no review dots and no unlock page left to count, so the
                // screen unlocks at once.
                if (length == 0) {
                    unlock();
                }
                // Dot index of the current page among the review pages. For myPosition 4 and 3
                // mastered words it is 1, so the second dot is focused.
                int lock_position = myPosition - mylist.size();


                group.removeAllViews();
                if (myPosition >= 0) {
                    group.setVisibility(View.VISIBLE);
                    mytetview.setVisibility(View.GONE);
                    button3.setVisibility(View.GONE);
                    button2.setVisibility(View.VISIBLE);

                    // Each dot is first set focused, then switched to unfocused unless it is the
                    // current one. The last dot is always replaced by the unlock icon, even when
                    // the current page is that one.
                    for (int i = 0; i < length; i++) {
                        imageViews[i].setBackgroundResource(R.drawable.point_focused);

                        if (lock_position != i) {
                            imageViews[i].setBackgroundResource(R.drawable.point_unfocused);
                        }
                        if (i == length - 1) {
                            imageViews[i].setBackgroundResource(R.drawable.icon_yijiesuo);
                        }
                        group.addView(imageViews[i]);
                    }
                    return true;
                }
            } else {
                group.setVisibility(View.GONE);
                mytetview.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                button1.setVisibility(View.GONE);
            }
            return true;
        }

    };
    /**
     * Created during field initialization on the thread that builds the activity, so posted
     * messages run on that looper after the current event has finished.
     */
    Handler handler = new Handler(imgcallback);
    /**
     * Handles StarLockView actions. Home and lock success only close the screen; dial, messages
     * and camera first start the app, then finish. Returning false lets Handler fall through to
     * its own handleMessage.
     */
    private Callback callback = new Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LAUNCH_HOME:
                    finish();
                    break;
                case MSG_LAUNCH_DIAL:
                    launchDial();
                    finish();
                    break;
                case MSG_LAUNCH_SMS:
                    launchSms();
                    finish();
                    break;
                case MSG_LAUNCH_CAMERA:
                    launchCamera();
                    finish();
                    break;
                // 锁屏成功
                case MSG_LOCKED_SUCCESS:
                    lockScreen();
                    break;
            }
            return false;
        }
    };
    /**
     * Passed to mLockView in onCreate so that the lock view's actions reach callback.
     */
    private Handler mHandler = new Handler(callback);

    private int count = 0;
    private ArrayList<Word> mylist = null;
    private ArrayList<Word> mylist1 = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the activity appear above the keyguard and dismiss an insecure keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // From Android 4.0 an app may not add a keyguard dialog window; the flags above suffice there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        }
        // Android requires the title feature to be requested before setContentView, or it throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.locker_main);
        // Order matters. initData uses the views found by initViews, the click handlers use ld and
        // the adapter, and initCirclePoint needs ld and the filled wordList.
        initViews();
        initData();
        setOnClic();
        mStatusViewManager = new StatusViewManager(this, getApplicationContext());
        // Starts ScreenLockService each time the lock screen is created.
        startService(new Intent(this, ScreenLockService.class));
        mLockView.setMainHandler(mHandler);
        isAnima = false;

        initCirclePoint();
    }

    // 创建手指滑动的小圆点
    private void initCirclePoint() {
        // One dot per unlock word plus the unlock icon. With an unlock method of 5 but only 3
        // words loaded, 4 dots are drawn while the array keeps 6 slots.
        length = ld.getUnlockMethod() + 1;
        imageViews = new ImageView[length];
        group.setPadding(0, 10, 0, 0);

        if (wordList.size() < ld.getUnlockMethod()) {
            length = wordList.size() + 1;
        }
        for (int i = 0; i < length; i++) {
            imageView = new ImageView(this);
            imageViews[i] = imageView;
            // Each dot is 10 by 10 pixels with 5 pixels on either side. The first starts focused
            // and the last shows the unlock icon.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
            lp.setMargins(5, 0, 5, 0);
            imageViews[i].setLayoutParams(lp);

            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.point_focused);
            } else if (i == length - 1) {
                imageViews[i].setBackgroundResource(R.drawable.icon_yijiesuo);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.point_unfocused);
            }
            group.addView(imageViews[i]);
        }
    }

    private void lockScreen() {
        finish();
    }

    /**
     * 点击短信按钮，启动短信界面
     */
    private void launchSms() {
        Intent intent = new Intent();
        // Targets the stock messaging app's conversation list by explicit component.
        ComponentName comp = new ComponentName("com.android.mms", "com.android.mms.ui.ConversationList");
        intent.setComponent(comp);
        intent.setAction("android.intent.action.VIEW");
        // NEW_TASK lets the app start from this activity in a task of its own, and
        // EXCLUDE_FROM_RECENTS keeps it out of the recent list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    /**
     *
     * 点击电话按钮，启动拨号界面
     */
    private void launchDial() {
        // ACTION_DIAL opens the dialer without placing a call; SINGLE_TOP with CLEAR_TOP reuses an
        // instance already running at the top.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    // 点击摄像按钮，启动摄像界面
    private void launchCamera() {
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * 屏蔽按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and volume keys are consumed so they do nothing here; every other key gets the
        // default handling.
        return disableKeycode(keyCode, event);
    }

    private boolean disableKeycode(int keyCode, KeyEvent event) {
        // Dispatch uses the event's own key code; the keyCode argument is only forwarded to the
        // superclass.
        int key = event.getKeyCode();
        boolean result = false;
        switch (key) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_BACK:
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
        // Pairs with the StatusViewManager created in onCreate.
        mStatusViewManager.unregisterComponent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow()");
    }

    public void initViews() {

        mLockView = (StarLockView) findViewById(R.id.FxView);
        tipsView = (TextView) findViewById(R.id.locker_screen_tips);
        // Both the text hint and the jump button start hidden; imgcallback shows them when a
        // mastered word page is selected.
        mytetview = (TextView) findViewById(R.id.viewGroup1);
        button3 = (Button) findViewById(R.id.button3);
        button3.setVisibility(View.GONE);
        mytetview.setVisibility(View.GONE);
        timeView = findViewById(R.id.locker_screen_time_layout);
        group = (LinearLayout) findViewById(R.id.viewGroup);
        viewpager = (ViewPager) findViewById(R.id.wordViewPager);
        button1 = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);

    }

    private void initData() {
        ld = LockerDataUtil.getInstance(LockScreen.this);
        // A study plan value of 1 is reset to 0 each time the lock screen opens.
        if (ld.geStudyPlan() == 1) {
            ld.setStudyPlan(0);
        }

        // Mastered words load only when a word bank is selected, so mylist stays null otherwise.
        Ciku currentCiku = new ConfigStore(this).getSelectWordBankObject();
        int m = 0;
        if (currentCiku != null) {
            mylist = ld.getMyMasteredWords(0, currentCiku.getCount());
        }
        if (ld.getSort() != null) {
            sort = ld.getSort();
        }
        // The review query receives wordList while it still holds the words of the previous lock
        // screen, since the list is cleared only afterwards.
        mylist1 = ld.getMyReviewWord(-1, sort, wordList);
        wordList.clear();
        // Mastered words take the lowest indices and m counts them, so review words begin at index
        // m.
        if (mylist != null && mylist.size() != 0) {
            m = mylist.size();
            wordList.addAll(mylist);
        }
        wordList.addAll(mylist1);
        log.i("wordList=====>词库的单词" + wordList.size());

        viewpager.setOnPageChangeListener(listener); // 页卡切换监听
        viewpager.setOnTouchListener(touchListener);
        adapter = new WordAdapter(LockScreen.this);
        viewpager.setAdapter(adapter);

        // Opens on the first review word, with mastered words to the left and the unlock page to
        // the right.
        viewpager.setCurrentItem(m);

    }

    private void setOnClic() {
        // Marks the current word as mastered: records it through ld, drops it from wordList and
        // rebuilds the pages so that the next word slides in.
        button1.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                // The unlock page holds no word.
                if (myPosition >= wordList.size()) {
                    return;
                }
                isAnima = true;
                ld.addMasteredWords(wordList.get(myPosition));
                ld.add_not_newVocab(wordList.get(myPosition));
                ld.deleteFromDict(wordList.get(myPosition));
                ld.setNoTimeWords(wordList.get(myPosition));
                // remove(Object) drops the first element equal to this word, which is the one at
                // myPosition unless an equal word comes earlier.
                wordList.remove(wordList.get(myPosition));

                // The argument is ignored. This only triggers notifyDataSetChanged, and
                // POSITION_NONE makes every page rebuild from wordList.
                adapter.setAdapter(wordList);

                // If the removed word was the last one, myPosition now points at the unlock page.
                // For 4 words at index 3, the list shrinks to 3 and the screen unlocks.
                if (myPosition == wordList.size()) {

                    unlock();
                }
                Grasp = true;
                count++;

                // arg1 3 tells imgcallback the message comes from a mastered click; the dots
                // redraw after this click handler returns.
                Message mes = new Message();
                mes.arg1 = 3;
                mes.arg2 = 1;
                handler.sendMessage(mes);
                mPosition = myPosition;
            }
        });
        button3.setOnClickListener(new OnClickListener() {

            public void onClick(View arg0) {
                // Jumps past the mastered words to the first review word.
                viewpager.setCurrentItem(mylist.size());
            }
        });
        button2.setOnClickListener(new OnClickListener() {
            // The unlock page holds no word, so a click there is ignored.
            public void onClick(View arg0) {
                if (myPosition >= wordList.size()) {
                    return;
                }
                ld.addDict(wordList.get(myPosition));
                ld.add_newVocab(wordList.get(myPosition));
                ld.delMasteredWords(wordList.get(myPosition));
                ld.setTimeWords(wordList.get(myPosition));
                Toast.makeText(LockScreen.this, "已经加入生词本", 1000).show();
            }
        });
    }

    /**
     * Counts a completed unlock, stores the review state and the remaining word count, then closes
     * the screen.
     */
    private void unlock() {

        ld.addUnlockNumber();
        ld.saveLockReviewWord();
        ld.setLock_Word(wordList.size());
        finish();
    }

    /**
     * Same as unlock but counts no unlock; onPageScrolled uses it when there is nothing to study.
     */
    private void un_lock() {

        ld.saveLockReviewWord();
        ld.setLock_Word(wordList.size());
        finish();
    }

    /**
     * Builds pages from the shared wordList rather than from a list of its own, with one extra
     * page at the end for unlocking.
     */
    private class WordAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private Context context;

        public WordAdapter(Activity context) {
            inflater = context.getLayoutInflater();
            this.context = context;
        }

        public void setAdapter(ArrayList<Word> mylist) {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return wordList.size() + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces every page to be rebuilt on notifyDataSetChanged, which is how removals reach
            // the screen.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            // Any index at or past the word count is the unlock page.
            if (position >= wordList.size()) {
                view = inflater.inflate(R.layout.unlock_view, null);

                container.addView(view);
            } else {
                WordView view1 = (WordView) inflater.inflate(R.layout.locker_word, null);
                view = view1;
                container.addView(view);
                showview(position, view1);
                if (isAnima) {
                    // The page slides from the right screen edge into place over 500 ms; clearing
                    // isAnima keeps later pages still.
                    Display display = getWindowManager().getDefaultDisplay();
                    Animation animation = new TranslateAnimation(display.getWidth(), 0, 0, 0);
                    animation.setDuration(500);
                    view1.startAnimation(animation);
                    isAnima = false;
                }
            }

            return view;
        }

        /**
         * Shared by all pages of this adapter: a touch on any word sets it, and the next redraw of
         * any page reads it.
         */
        private boolean isvisiablle = false;

        /**
         * Fills a word page from wordList at position and installs the press-to-reveal touch
         * listener. It runs again on every touch change to update the translation.
         */
        private void showview(final int position, WordView view) {
            TextView wordTextView = (TextView) view.findViewById(R.id.locker_word_word);
            wordTextView.setText(wordList.get(position).getWord());
            view.setOnTouchListener(new OnTouchListener() {

                public boolean onTouch(View arg0, MotionEvent arg1) {
                    // Holding a finger on the word shows its translation, and lifting or
                    // cancelling hides it; each change redraws this page only.
                    if (arg1.getAction() == MotionEvent.ACTION_DOWN || arg1.getAction() == MotionEvent.ACTION_MOVE) {
                        isvisiablle = true;
                        showview(position, (WordView) arg0);
                    }

                    if (arg1.getAction() == MotionEvent.ACTION_CANCEL || arg1.getAction() == MotionEvent.ACTION_UP) {
                        isvisiablle = false;
                        showview(position, (WordView) arg0);
                    }

                    return true;
                }

            });

            TextView psTextView = (TextView) view.findViewById(R.id.locker_word_ps);
            // The phonetic text is wrapped in slashes.
            psTextView.setText("/" + wordList.get(position).getPs() + "/");
            // The translation is filled only when the Chinese setting is on; otherwise the view
            // keeps its layout state.
            if (LockerDataUtil.getInstance(LockScreen.this).getChina()) {
                fanyiTextView = (TextView) view.findViewById(R.id.locker_word_fanyi);
                if (ld.getChina()) {
                    fanyiTextView.setText(wordList.get(position).getInterpretation());
                    if (isvisiablle) {
                        fanyiTextView.setVisibility(View.VISIBLE);
                    } else {
                        fanyiTextView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            sentence_engView = (TextView) view.findViewById(R.id.locker_sentence_english);
            sentence_chnView = (TextView) view.findViewById(R.id.locker_sentence__chinese);

            // 0: 不显示例句, 1: 只显示英文, 2: 中英文都显示
            switch (LockerDataUtil.getInstance(LockScreen.this).getExampleShow()) {
                case 0:
                    sentence_engView.setVisibility(View.INVISIBLE);
                    sentence_chnView.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    // In cases 1 and 2 the English view's visibility is not set here, so it keeps
                    // whatever the layout gives it.
                    sentence_engView.setText(wordList.get(position).getEn());
                    sentence_chnView.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    sentence_engView.setText(wordList.get(position).getEn());
                    sentence_chnView.setText(wordList.get(position).getCn());
                    sentence_chnView.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    /**
     * Another dot redraw that counts dots from mPosition, the page of the last mastered click,
     * instead of from mylist. For 8 words and mPosition 5 it draws 4 dots. Unlike imgcallback, it
     * never changes button1 or button2.
     */
    private Callback scroll_callback = new Callback() {
        @Override
        public boolean handleMessage(Message arg0) {
            length = wordList.size() - mPosition + 1;
            int lock_position = myPosition - mylist.size();

            group.removeAllViews();
            if (myPosition >= 0) {
                group.setVisibility(View.VISIBLE);
                mytetview.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                for (int i = 0; i < length; i++) {
                    imageViews[i].setBackgroundResource(R.drawable.point_focused);
                    if (lock_position != i) {
                        imageViews[i].setBackgroundResource(R.drawable.point_unfocused);
                    }
                    if (i == length - 1) {
                        imageViews[i].setBackgroundResource(R.drawable.icon_yijiesuo);
                    }
                    group.addView(imageViews[i]);
                }
                return true;
            } else {
                mytetview.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                group.setVisibility(View.GONE);
            }
            return true;
        }
    };
    Handler scroll_handler = new Handler(scroll_callback);

    ViewPager.OnPageChangeListener listener = new OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int position) {
            myPosition = position;
            Message message = new Message();
            message.arg1 = 1;
            handler.sendMessage(message);

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionPX) {
            // An empty list with no word mastered in this session means there is nothing to study:
            // the warning shows and the screen closes without counting an unlock.
            if ((wordList.size() == 0 || wordList == null) && !Grasp) {
                Toast.makeText(LockScreen.this, getResources().getString(R.string.study_warn), Toast.LENGTH_LONG)
                        .show();
                un_lock();
            }
            // position is the left page of the pair on screen, so this is true while the last word
            // page is dragged at least 10% toward the unlock page. For 5 words that is page 4 at
            // offset 0.1 or more.
            should_unLock = position == wordList.size() - 1 && positionOffset >= 0.1f;
            log.i("myPosition===>" + position);
        }
    };

    OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Unlocking waits for the finger to lift, so dragging back below the threshold before
            // release clears should_unLock and cancels it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (should_unLock) {
                    unlock();
                }

            }
            log.i("onTouch" + event.getAction() + ",should_unLock=" + should_unLock);
            // Returning false leaves the event to the ViewPager so paging still works.
            return false;
        }
    };

}
