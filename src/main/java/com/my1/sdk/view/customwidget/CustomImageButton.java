/*
 * Supplies a Button whose background is darkened while it is pressed and which reports a release
 * inside its bounds to a CustomImageListener set through setClickListener. A single static touch
 * listener, shared by every instance, handles all of this.
 */
package com.my1.sdk.view.customwidget;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * 图片点击
 */
public class CustomImageButton extends Button {
	/**
	 * Each button keeps its own listener; the View argument tells the buttons apart.
	 */
	public CustomImageListener cil;
	
	public static final OnTouchListener VIEW_TOUCH_DARK = new OnTouchListener() {
		
		// This 4x5 ColorMatrix adds an offset of -50 to each of red, green and blue and leaves
		// alpha unchanged, so the background is darkened while pressed.
		public final float BT_SELECTED_DARK[] = new float[] { 1, 0, 0, 0, -50, 0,
				1, 0, 0, -50, 0, 0, 1, 0, -50, 0, 0, 0, 1, 0 };

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				((Button) v).getBackground().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED_DARK));
			}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
				((Button) v).getBackground().clearColorFilter();
				// Clicks reach the app only through this callback, on an ACTION_UP inside the button.
				CustomImageListener listener = ((CustomImageButton) v).cil;
				if(listener != null && event.getAction() == MotionEvent.ACTION_UP
						&& event.getX() >= 0 && event.getX() < v.getWidth() && event.getY() >= 0 && event.getY() < v.getHeight()){
					listener.setListener(v);
				}
			}
			// The listener always consumes the event, so the button's normal click handling never
			// runs. A cancelled press only removes the darkening.
			return true;
		}
	};

	public CustomImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(VIEW_TOUCH_DARK);
	}
	
	public void setClickListener(CustomImageListener listener){
		this.cil = listener;
	}
	
	public interface CustomImageListener{
		void setListener(View v);
	}
}
