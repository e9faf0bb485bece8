/*
 * A ViewGroup that sizes itself to its largest child, places up to four children in a two-by-two
 * grid around its centre, and draws a cross of dividing lines between them. onLayout derives the
 * grid sizes from the view's own width and height and stores them in fields. onDraw reads those
 * fields, so the lines follow the latest layout.
 */
package com.brivadex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brivadex.wordlocker.R;
import com.zzwx.utils.log;

public class RectView extends ViewGroup {

	private int radius;
	private int windth;
	private int height;

	/**
	 * One sixth of the view's width and height, set in onLayout; each cell is two half-widths wide
	 * and 2.5 half-heights tall.
	 */
	private int childHalfHeight;
	private int childHalfWidth;
	/**
	 * Vertical factor set in onLayout; it raises the top row and shortens the vertical divider.
	 */
	private float stemp;

	private Context mContext;

	private int mMaxChildWidth = 0;
	private int mMaxChildHeight = 0;

	public RectView(Context context) {
		super(context);
		init(null, context);
		this.mContext = context;
	}

	public RectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, context);
		this.mContext = context;
	}

	public RectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(attrs, context);
		this.mContext = context;

	}

	private void init(AttributeSet attrs, Context context) {
		// A ViewGroup skips onDraw by default, so the dividers appear only after this call. Every
		// constructor calls init.
		this.setWillNotDraw(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Reset on each pass so that a child that shrank lowers the maxima.
		mMaxChildWidth = 0;
		mMaxChildHeight = 0;
		// First pass. Find biggest child
		int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
				MeasureSpec.getSize(widthMeasureSpec),
				MeasureSpec.AT_MOST);
		int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
				MeasureSpec.getSize(widthMeasureSpec),
				MeasureSpec.AT_MOST);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				// Measure the child
				child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
				// Update maxWidth and maxHeight
				mMaxChildWidth = Math.max(mMaxChildWidth,
						child.getMeasuredWidth());
				mMaxChildHeight = Math.max(mMaxChildHeight,
						child.getMeasuredHeight());
			}
		}
		// Measure again, this time using the maximum size for every child,
		// so all children will have the same size, and MATCH_PARENT will work
		childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxChildWidth,
				MeasureSpec.EXACTLY);
		childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
				mMaxChildHeight, MeasureSpec.EXACTLY);
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
			}
		}
		// resolveSize keeps the largest child's size unless the parent's spec caps or fixes it.
		setMeasuredDimension(
				resolveSize(mMaxChildWidth, widthMeasureSpec),
				resolveSize(mMaxChildHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// l, t, r and b are in the parent's coordinates; drawbitmap draws in the view's own.
		windth = r - l;
		height = b - t;
	
		radius = (int) (Math.sqrt(windth * windth + height * height) / 6);
		Point centerPoint = new Point(windth /2, height/2);
		log.i("width=" + windth + ",height=" + height + ",pointx="
				+ centerPoint.x + ",pointy=" + centerPoint.y + ",radius="
				+ radius);
		int childcount = getChildCount();
		// Children after the fourth are not given positions here.
		if (childcount > 4) {
			childcount = 4;
		}
		// stemp falls linearly with height: 300 px gives 3, 800 px gives 2 and 1300 px gives 1, so
		// on taller views the top row rises fewer half-heights above the centre.
		stemp=3-(float)(height-300)*2/1000;
		childHalfWidth=windth/6;
		childHalfHeight=height/6;
		// 设置子View的位置
		for (int i = 0; i < childcount; i++)
		{
			// 4.1. 获取第i个孩子
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE)
			{
				// 4.2. 指定第i个孩子的位置
				// 4.2.1 计算出第i个孩子四边距离父类左边,顶边的距离
				int cl = 0, ct = 0, cr = 0, cb = 0;
				// 4.3 给第i个孩子指定 具体 位置
				switch (i)
				{
				case 0:
					// Top-left cell, whose right edge is the centre x and whose top is stemp
					// half-heights above the centre. For example, width 480 and height 800 give
					// half-sizes 80 and 133 and stemp 2, so this child spans x 80 to 240 and y 134
					// to 466.
					cl = centerPoint.x - childHalfWidth *2 ;
					ct = (int) (centerPoint.y-stemp*childHalfHeight);
					cr = cl + childHalfWidth *2;
					cb = (int) (ct + childHalfHeight *2.5);
					child.layout(cl, ct, cr, cb);
					break;
				case 1:
					// Top-right cell starts at the centre x, mirroring case 0.
					cl = centerPoint.x;
					ct = (int) (centerPoint.y-stemp*childHalfHeight);
					cr = cl + childHalfWidth *2;
					cb =(int) (ct + childHalfHeight *2.5);
					child.layout(cl, ct, cr, cb);
					break;
				case 2:
					cl = centerPoint.x - childHalfWidth*2;
					// Bottom row starts 0.7 half-heights below the centre, whatever stemp is.
					ct =(int) (centerPoint.y+childHalfHeight*0.7);
					cr = cl + childHalfWidth*2;
					cb = (int) (ct + childHalfHeight *2.5);
					child.layout(cl, ct, cr, cb);
					break;
				case 3:
					cl = centerPoint.x ;
					ct =(int) (centerPoint.y+childHalfHeight*0.7);
					cr = cl + childHalfWidth*2;
					cb = (int) (ct + childHalfHeight *2.5);
					child.layout(cl, ct, cr, cb);
					break;

				default:
					break;
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawbitmap(canvas);
	}

	private void drawbitmap(Canvas canvas) {
		Paint paint1 = new Paint();
		paint1.setColor(mContext.getResources().getColor(
				R.color.line));
		paint1.setStrokeWidth(2);
		// The horizontal line at y = height/2 spans the width minus an inset of childHalfHeight at
		// each end.
		canvas.drawLine(childHalfHeight,height/2, windth-childHalfHeight,height/2, paint1);
		paint1.setStrokeWidth(2);
		// The vertical line at x = width/2 runs from childHalfHeight/stemp - 20 to height minus
		// that value plus 20; with height 800 that is 46.5 to 753.5.
		canvas.drawLine(windth/2, (float) (childHalfHeight/stemp-20), windth/2, (float)(height-childHalfHeight/stemp+20), paint1);

	}
	

}
