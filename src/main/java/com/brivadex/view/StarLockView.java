/*
 * Builds a lock-screen slide control from six child ImageViews it creates itself: a fading ring, a
 * draggable circle, camera and dial targets at the right and left edges, and a highlight for each
 * target. onLayout measures the children and places them all on one row at six sevenths of the
 * height, then stores the target rectangles and the touch start area. A touch down inside the ring
 * is intercepted, and each move goes to handleMoveView, which clamps the point to a circle and
 * highlights the target under it. Up or cancel tests the last point against the targets, and a hit
 * vibrates and posts a launch message to the handler given through setMainHandler, which must be
 * set first.
 */
package com.brivadex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.brivadex.locker.LockScreen;
import com.brivadex.wordlocker.R;

/**
 * Slide-to-launch control: a circle sits at six sevenths of the height, with a camera target at
 * the right edge and a dial target at the left edge. Releasing the drag on a target vibrates and
 * posts LockScreen.MSG_LAUNCH_CAMERA or MSG_LAUNCH_DIAL to the handler.
 */
public class StarLockView extends ViewGroup {

	private static final String TAG = "FxLockView";
	private static final boolean DBG = true;
	private int mHight;
	private int mWidth;
	private ImageView mCenterView;
	private ImageView mCameraView;
	private ImageView mDialView;
	private ImageView mAlphaView;
	private ImageView mCameraLightView;
	private ImageView mDialLightView;
	/**
	 * Places the control row at rate/(rate+1) of the height, that is six sevenths; a 700 px tall
	 * view puts the row centre at y = 600.
	 */
	private static final int rate = 6;
	private int mScreenHalfWidth;
	/**
	 * Last drag point after clamping; it is set on down and on each move, and read on release.
	 */
	private float moveX;
	private float moveY;
	private int mCenterViewTop;
	private int mCenterViewBottom;
	private int mAlphaViewTop;
	private int mAlphaViewBottom;
	private int mAlphaViewWidth;
	private int mAlphaViewHeight;
	private int mCenterViewWidth;
	private int mCenterViewHeight;
	private int mCameraViewHalfWidth;
	private int mCameraViewHalfHeight;
	private int mDialViewHalfWidth;
	private int mDialViewHalfHeight;
	private int mLightViewHalfWidth;
	private int mLightViewHalfHeight;
	/**
	 * Receives launch messages; it stays null until setMainHandler is called, and sendMessage
	 * dereferences it without a check.
	 */
	private Handler mainHandler = null;
	/**
	 * True from a down inside mCenterViewRect until up or cancel; while it is set, onTouchEvent
	 * consumes every event.
	 */
	private boolean mTracking = false;
	/**
	 * Hit rectangles for the targets, rebuilt on each changed layout; they are null before the
	 * first layout.
	 */
	private Rect cameraRect;
	private Rect dialRect;
	/**
	 * The ring's repeating fade, kept so onAnimationStart can reuse it, and cleared by
	 * onAnimationEnd.
	 */
	private AlphaAnimation alpha;
	private Context mContext;
	private Rect mCenterViewRect;
	/**
	 * Choose which axes the dragged circle follows on screen; only X is applied, so the circle
	 * slides horizontally while moveY still records the clamped vertical position.
	 */
	private boolean moveXAxis = true;
	private boolean moveYAxis = false;

	public StarLockView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		mContext = context;
		Log.d(TAG, "FxLockView2");
		mCenterViewRect = new Rect();
		initViews(context);// init views
		// Shows the ring and starts its fade straight away, so it pulses before any drag.
		onAnimationStart();// let alpha circle turn
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Positions are only recomputed when the bounds change; otherwise the rectangles keep
		// their old values.
		if (changed) {
			mWidth = r - l;
			mHight = b - t;
			mScreenHalfWidth = mWidth >> 1;
			// Get views' width and height
			getViewMeasure();
			// Example: a height of 700 and a circle height of 100 give a row centre of 600, a top
			// of 550 and a bottom of 650; integer division truncates the row centre.
			mCenterViewTop = mHight * rate / (rate + 1) - (mCenterViewHeight >> 1);
			mCenterViewBottom = mHight * rate / (rate + 1) + (mCenterViewHeight >> 1);
			mAlphaViewTop = mHight * rate / (rate + 1) - (mAlphaViewHeight >> 1);
			mAlphaViewBottom = mHight * rate / (rate + 1) + (mAlphaViewHeight >> 1);
			// default views' position
			setChildViewLayout();
			// The highlights sit where the targets sit, so each highlight covers its target.
			setActivatedViewLayout();
			// getChildViewRect repeats the target layout math, so a change to one must be mirrored
			// in the other.
			getChildViewRect();
			// touch area where dragging of the circle can start
			mCenterViewRect.set((mWidth / 2 - mAlphaViewWidth / 2), mAlphaViewTop, (mWidth / 2 + mAlphaViewWidth / 2),
					mAlphaViewBottom);
		}
	}

	/**
	 * Measures each child at its natural size with UNSPECIFIED specs because the children are
	 * placed by hand; only the camera highlight is measured, and its half size serves both
	 * highlights.
	 */
	private void getViewMeasure() {
		// mAlphaView's width and height
		mAlphaView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mAlphaViewWidth = mAlphaView.getMeasuredWidth();
		mAlphaViewHeight = mAlphaView.getMeasuredHeight();

		// mCenterView's width and height
		mCenterView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mCenterViewWidth = mCenterView.getMeasuredWidth();
		mCenterViewHeight = mCenterView.getMeasuredHeight();

		// mCameraView's width and height
		mCameraView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mCameraViewHalfWidth = mCameraView.getMeasuredWidth() >> 1;
		mCameraViewHalfHeight = mCameraView.getMeasuredHeight() >> 1;

		// mDialView's width and height
		mDialView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mDialViewHalfWidth = mDialView.getMeasuredWidth() >> 1;
		mDialViewHalfHeight = mDialView.getMeasuredHeight() >> 1;

		// mCameraLightView width and height
		mCameraLightView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mLightViewHalfWidth = mCameraLightView.getMeasuredWidth() >> 1;
		mLightViewHalfHeight = mCameraLightView.getMeasuredHeight() >> 1;
	}

	private void setActivatedViewLayout() {
		// The camera highlight spans the camera target's width at the right edge and is centred
		// vertically on the row by the light's own half height.
		mCameraLightView.layout((mWidth - (mCameraViewHalfWidth << 1)),
				(mCenterViewTop + (mCenterViewHeight >> 1) - mLightViewHalfHeight), mWidth,
				(mAlphaViewBottom - (mCenterViewHeight >> 1) + mLightViewHalfHeight));

		mDialLightView.layout(0, (mCenterViewTop + (mCenterViewHeight >> 1) - mLightViewHalfHeight),
				(mDialViewHalfWidth << 1), (mAlphaViewBottom - (mCenterViewHeight >> 1) + mLightViewHalfHeight));

	}

	private void setChildViewLayout() {

		// Ring and circle are centred horizontally; their top and bottom come from onLayout.
		mAlphaView.layout(mScreenHalfWidth - mAlphaViewWidth / 2, mAlphaViewTop,
				mScreenHalfWidth + mAlphaViewWidth / 2, mAlphaViewBottom);

		mCenterView.layout(mScreenHalfWidth - mCenterViewWidth / 2, mCenterViewTop,
				mScreenHalfWidth + mCenterViewWidth / 2, mCenterViewBottom);

		// Targets hug the edges, camera from mWidth minus its width to mWidth and dial from 0 to
		// its width, each centred vertically on the row.
		mCameraView.layout((mWidth - (mCameraViewHalfWidth << 1)),
				(mCenterViewTop + (mCenterViewHeight >> 1) - mCameraViewHalfHeight), mWidth,
				(mAlphaViewBottom - (mCenterViewHeight >> 1) + mCameraViewHalfHeight));

		mDialView.layout(0, (mCenterViewTop + (mCenterViewHeight >> 1) - mDialViewHalfHeight),
				(mDialViewHalfWidth << 1), (mAlphaViewBottom - (mCenterViewHeight >> 1) + mDialViewHalfHeight));
	}

	private void getChildViewRect() {

		// These match the target bounds in setChildViewLayout; doTriggerEvent and ShowLightView
		// test against them.
		cameraRect = new Rect((mWidth - (mCameraViewHalfWidth << 1)),
				(mCenterViewTop + (mCenterViewHeight >> 1) - mCameraViewHalfHeight), mWidth,
				(mAlphaViewBottom - (mCenterViewHeight >> 1) + mCameraViewHalfHeight));

		dialRect = new Rect(0, (mCenterViewTop + (mCenterViewHeight >> 1) - mDialViewHalfHeight),
				(mDialViewHalfWidth << 1), (mAlphaViewBottom - (mCenterViewHeight >> 1) + mDialViewHalfHeight));
	}

	private void initViews(Context context) {

		// addView order sets drawing order, so later children draw above earlier ones and the
		// highlights draw on top.
		mAlphaView = new ImageView(context);
		mAlphaView.setImageResource(R.drawable.icon_yuanquan);
		setViewsLayout(mAlphaView);
		mAlphaView.setVisibility(View.INVISIBLE);

		mCenterView = new ImageView(context);
		mCenterView.setImageResource(R.drawable.icon_yuanquan);
		setViewsLayout(mCenterView);
		// The draggable circle starts GONE and only appears once a drag point lies outside both
		// targets, through setLightInvisible.
		mCenterView.setVisibility(View.GONE);

		mCameraView = new ImageView(context);
		mCameraView.setImageResource(R.drawable.icon_xiangji);
		setViewsLayout(mCameraView);
		mCameraView.setVisibility(View.VISIBLE);

		mDialView = new ImageView(context);
		mDialView.setImageResource(R.drawable.icon_dianhua);
		setViewsLayout(mDialView);
		mDialView.setVisibility(View.VISIBLE);

		mCameraLightView = new ImageView(context);
		setLightDrawable(mCameraLightView);
		setViewsLayout(mCameraLightView);
		mCameraLightView.setVisibility(View.INVISIBLE);

		mDialLightView = new ImageView(context);
		setLightDrawable(mDialLightView);
		setViewsLayout(mDialLightView);
		mDialLightView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Highlights use the same ring drawable as the circle.
	 */
	private void setLightDrawable(ImageView img) {

		img.setImageResource(R.drawable.icon_yuanquan);
	}

	private void setViewsLayout(ImageView image) {

		image.setScaleType(ImageView.ScaleType.CENTER);
		image.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(image);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();

		// Returning true on a down inside the ring intercepts the gesture, so the rest of it
		// reaches onTouchEvent here and not the children; every other event returns false.
		boolean result = true;

		switch (action) {
		case MotionEvent.ACTION_DOWN:

			if (mCenterViewRect.contains((int) x, (int) y)) {
				mTracking = true;
				// A tap with no move is dropped where it starts, not where the last drag ended.
				moveX = x;
				moveY = y;
				// Stops the ring's fade and hides the ring during the drag; resetMoveView brings
				// it back.
				onAnimationEnd();
				mAlphaView.setVisibility(View.INVISIBLE);
				break;
			}
			// falls through when the touch is outside the circle

		default:
			if (DBG)
				Log.d(TAG, "onInterceptTouchEvent()");
			result = false;
			break;
		}

		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mTracking) {
			final int action = event.getAction();
			final float x = event.getX();
			final float y = event.getY();

			switch (action) {
			case MotionEvent.ACTION_MOVE:
				handleMoveView(x, y);
				break;
			// The drop is tested at the last position from handleMoveView, or at the down point of
			// a tap, not at the up coordinates.
			case MotionEvent.ACTION_UP:
				mTracking = false;
				doTriggerEvent(moveX, moveY);
				resetMoveView();
				break;
			case MotionEvent.ACTION_CANCEL:
				mTracking = false;
				doTriggerEvent(moveX, moveY);
				resetMoveView();
				break;
			}
		}

		// Once up or cancel has cleared mTracking, that same event goes to the superclass handler.
		return mTracking ? true : super.onTouchEvent(event);
	}

	// squared distance
	private float dist2(float dx, float dy) {
		return dx * dx + dy * dy;
	}

	@SuppressLint("NewApi")
	private void handleMoveView(float x, float y) {

		int mHalfCenterViewWidth = mCenterViewWidth >> 1;
		// The drag is bounded by a circle centred on the circle view's resting centre, with a
		// radius of half the view width.
		int Radius = mScreenHalfWidth;

		// Example: a width of 720 gives Radius 360; a touch 720 px right of the centre on the same
		// row is at distance 720, so it is scaled by 360/720 to 360 px right, giving x = 720.
		if (Math.sqrt(dist2(x - mScreenHalfWidth, y - (mCenterView.getTop() + (mCenterViewWidth / 2)))) > Radius) {
			// keep the touch point on the circle of radius Radius
			float originX = x;
			// The distance for y must use the unclamped x, which is why originX is saved before x
			// is overwritten.
			x = (float) ((Radius
					/ (Math.sqrt(dist2(x - mScreenHalfWidth, y - (mCenterView.getTop() + mHalfCenterViewWidth)))))
					* (x - mScreenHalfWidth) + mScreenHalfWidth);
			y = (float) ((Radius
					/ (Math.sqrt(dist2(originX - mScreenHalfWidth, y - (mCenterView.getTop() + mHalfCenterViewWidth)))))
					* (y - (mCenterView.getTop() + mHalfCenterViewWidth))
					+ mCenterView.getTop() + mHalfCenterViewWidth);
		}
		// The clamped point, not the raw finger position, is what the release test uses.
		moveX = x;
		moveY = y;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			LayoutParams params = mCenterView.getLayoutParams();
			params.width = (int) x - mCenterView.getWidth() / 2;
			params.height = (int) y - mCenterView.getHeight() / 2;
		} else {
			// Only horizontal movement is shown, because moveYAxis is false.
			if (moveXAxis)
				mCenterView.setX((int) x - mCenterView.getWidth() / 2);
			if (moveYAxis)
				mCenterView.setY((int) y - mCenterView.getHeight() / 2);
		}
		// Highlights whichever target contains the point and hides the circle over it.
		ShowLightView(x, y);

		invalidate();
	}

	private void sendMessage(int what) {
		// Throws NullPointerException if setMainHandler was never called.
		mainHandler.obtainMessage(what).sendToTarget();
	}

	private void doTriggerEvent(float a, float b) {

		// Camera is tested first, so a point inside both rectangles launches the camera; a miss
		// does nothing, and resetMoveView then returns the circle.
		if (cameraRect.contains((int) a, (int) b)) {
			// camera
			onAnimationEnd();
			setTargetViewInvisible(mCameraView);
			// Vibrates for 200 ms, which needs the VIBRATE permission.
			virbate();
			sendMessage(LockScreen.MSG_LAUNCH_CAMERA);
			return;
		}

		if (dialRect.contains((int) a, (int) b)) {
			// dial
			onAnimationEnd();
			setTargetViewInvisible(mDialView);
			virbate();
			sendMessage(LockScreen.MSG_LAUNCH_DIAL);
			return;

		}
		// if there is other view,just paste some code above

	}

	private void ShowLightView(float a, float b) {

		// Uses the same order as doTriggerEvent, so the highlight shown matches the target a
		// release at this point would launch.
		if (cameraRect.contains((int) a, (int) b)) {
			// camera
			setLightVisible(mCameraLightView);
			return;
		}
		if (dialRect.contains((int) a, (int) b)) {
			// dial
			setLightVisible(mDialLightView);
			return;
		}
		setLightInvisible();
	}

	private void setLightVisible(ImageView view) {

		view.setVisibility(View.VISIBLE);
		// Hides the circle so only the highlight shows over the target; setLightInvisible restores
		// it.
		mCenterView.setVisibility(View.INVISIBLE);
	}

	private void setLightInvisible() {

		// Both highlights are hidden, even if only one was on.
		View[] mActivatedViews = new View[] { mCameraLightView, mDialLightView };
		for (View view : mActivatedViews) {
			view.setVisibility(View.INVISIBLE);
		}
		mCenterView.setVisibility(View.VISIBLE);
	}

	private void setTargetViewInvisible(ImageView img) {
		img.setVisibility(View.INVISIBLE);
	}

	@SuppressLint("NewApi")
	private void resetMoveView() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			LayoutParams params = mCenterView.getLayoutParams();
			params.width = mWidth / 2 - mCenterViewWidth / 2;
			params.height = mCenterView.getTop() + mCenterViewHeight / 2 - mCenterViewHeight / 2;
		} else {
			// X goes back to the horizontal centre, and the Y expression reduces to getTop(), so
			// the circle returns to its laid-out row.
			mCenterView.setX(mWidth / 2 - mCenterViewWidth / 2);
			mCenterView.setY(mCenterView.getTop() + mCenterViewHeight / 2 - mCenterViewHeight / 2);
		}

		// Restarts the ring's fade, reusing the kept animation if there is one.
		onAnimationStart();

		invalidate();

		// The circle is hidden again, so after a release only the ring shows until the next drag.
		mCenterView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Must be called before the first drop on a target.
	 */
	public void setMainHandler(Handler handler) {
		mainHandler = handler;
	}

	private void virbate() {

		Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(200);
	}

	@Override
	protected void onAnimationEnd() {

		// These override View's animation hooks and are also called directly to stop and restart
		// the ring; the framework calls them too when this view itself runs an animation.
		super.onAnimationEnd();
		if (alpha != null) {
			alpha = null;
		}
		// Clearing the animation stops the repeating fade on the ring.
		mAlphaView.setAnimation(null);
	}

	@Override
	protected void onAnimationStart() {

		super.onAnimationStart();
		mAlphaView.setVisibility(View.VISIBLE);
		if (alpha == null) {
			alpha = new AlphaAnimation(0.0f, 1.0f);
			alpha.setDuration(1000);
		}
		// Set on every call, so a reused animation still repeats forever, each cycle fading from 0
		// to 1 over 1000 ms.
		alpha.setRepeatCount(Animation.INFINITE);
		mAlphaView.startAnimation(alpha);

	}

}
