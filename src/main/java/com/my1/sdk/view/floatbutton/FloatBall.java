/*
 * Draws a square ImageView that switches between idle, dragging and side-specific opened images,
 * and paints a red dot in onDraw while ifRead is false. The side flag stored by setClickState or
 * setMsgReadState decides which top corner holds the dot.
 */
package com.my1.sdk.view.floatbutton;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.my1.sdk.utils.phone.AppUtil;
import com.my1.sdk.utils.res.ResourceUtil;

/**
 * 浮动按钮：静止、拖动、菜单展开（左/右）三种图片，有未读消息时在远离屏幕边的上角画一个红点。
 * width、height 是按钮窗口的像素大小，FloatBallManager 用来设置窗口参数。
 */
public class FloatBall extends ImageView {

	/** 按钮大小（dp） */
	private static final int BALL_SIZE = 40;

	public int width;
	public int height;

	private Activity mActivity;
	/** 按钮在屏幕左侧还是右侧，决定红点画在哪边 */
	private boolean isLeft;
	/** 消息是否已读，未读时显示红点 */
	private boolean ifRead = true;
	/**
	 * Anti-aliased opaque red, used only for the unread dot.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public FloatBall(Activity activity, boolean isLeft) {
		super(activity);
		mActivity = activity;
		this.isLeft = isLeft;
		width = AppUtil.dpTopx(activity, BALL_SIZE);
		// Both sides equal 40 dp in pixels, for example 80 at density 2.
		height = width;
		paint.setColor(0xFFFF0000);
		setImageResource(ResourceUtil.getDrawableId(activity, "my_floatball_view_slient"));
	}

	/**
	 * 拖动时显示激活图片，松手后恢复静止图片
	 */
	public void setDragState(boolean isDrag) {
		if (isDrag) {
			setImageResource(ResourceUtil.getDrawableId(mActivity, "my_floatball_view_active"));
		} else {
			setImageResource(ResourceUtil.getDrawableId(mActivity, "my_floatball_view_slient"));
		}
	}

	/**
	 * 菜单展开时按所在侧显示点击图片，收起时恢复静止图片
	 */
	public void setClickState(boolean isClick, boolean isLeft) {
		this.isLeft = isLeft;
		if (!isClick) {
			setImageResource(ResourceUtil.getDrawableId(mActivity, "my_floatball_view_slient"));
		} else if (isLeft) {
			setImageResource(ResourceUtil.getDrawableId(mActivity, "my_floatball_click_left"));
		} else {
			setImageResource(ResourceUtil.getDrawableId(mActivity, "my_floatball_click_right"));
		}
	}

	/**
	 * 设置消息已读状态和所在侧，重画红点
	 */
	public void setMsgReadState(boolean isRead, boolean isLeft) {
		this.ifRead = isRead;
		this.isLeft = isLeft;
		// invalidate makes onDraw run again, so the dot appears or disappears at once.
		invalidate();
	}

	public boolean getIfRead() {
		return ifRead;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!ifRead) {
			// 红点在远离屏幕边的上角：靠左时画在右上，靠右时画在左上
			float radius = getWidth() / 8f;
			// The radius is an eighth of the width. An 80 px ball gives radius 10, centred at (70,
			// 10) when on the left and at (10, 10) when on the right, so the dot touches the top
			// edge and one side.
			float cx = isLeft ? getWidth() - radius : radius;
			canvas.drawCircle(cx, radius, radius, paint);
		}
	}
}
