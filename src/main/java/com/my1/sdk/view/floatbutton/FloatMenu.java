/*
 * Builds the horizontal row of icons that FloatBallManager shows beside the ball: a fixed hide
 * item first, then one item for each entry of the configured main data. Each item carries its Main
 * as a tag, and a click either hides the floating button or opens AccountCenterWeb with that Main.
 * The msg item can draw a red dot, driven by the read flag that changeImageState updates.
 */
package com.my1.sdk.view.floatbutton;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.my1.sdk.ConstantValue;
import com.my1.sdk.GameSDK;
import com.my1.sdk.bean.ConfigMessage;
import com.my1.sdk.bean.Main;
import com.my1.sdk.bean.MessageHint;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.utils.ImageSelector;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.web.AccountCenterWeb;

import java.util.ArrayList;

/**
 * 浮动菜单
 */
public class FloatMenu extends LinearLayout {
    Context mContext;
    /**
     * False means there are unread messages; each RedPointImageView.onDraw reads it.
     */
    boolean ifRead = true;
    private RedPointImageView iv;
    private RedPointImageView  msgImageView;
    public FloatMenu(Context context,boolean ifRead) {
        super(context);
        mContext = context;
        this.ifRead = ifRead;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        ArrayList<Main> mains = (ArrayList<Main>) ConfigMessage.getInstance().getMainData();
        // Without config data the menu stays empty.
        if (mains == null) {
            return;
        }

        iv = new RedPointImageView(context);
        iv.setImageResource(ResourceUtil.getDrawableId(context, "my_i_n_hide"));
        // A Main built here with src "my_i_n_hide" marks the hide item, and the click listener
        // compares src to recognise it.
        Main main = new Main();
        main.src = "my_i_n_hide";
        iv.setTag(main);
        iv.setOnClickListener(new FloatWindowClick());
        addView(iv);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        iv.setLayoutParams(lp);

        for (Main entry : mains) {
            iv = new RedPointImageView(context);
            iv.setTag(entry);
            iv.setOnClickListener(new FloatWindowClick());
            // Resource names come from src up to its first dot: "gift.png" gives "my_i_n_gift",
            // and "my_i_p_gift" for the pressed state.
            String iconNameNormal = "my_i_n_" + entry.src.split("\\.")[0];
            String iconNamePress = "my_i_p_" + entry.src.split("\\.")[0];
            // The "my_i_m_" variant replaces the normal icon for "more" while the phone or ID card
            // is unbound, for "msg" and "gift" when there are new items, and for every action
            // ending in "kf".
            if (entry.action.equals("more") && (UserModel.getInstance().getPhoneBind() == 0 || UserModel.getInstance().getIdcardBind() == 0)) {
                iconNameNormal = "my_i_m_" + entry.src.split("\\.")[0];
            }
            if (entry.action.equals("msg")) {
                msgImageView = iv; // the icon that changeImageState marks
            }
            if (entry.action.equals("msg") && MessageHint.getInstance().newMsgNum != 0) {
                iconNameNormal = "my_i_m_" + entry.src.split("\\.")[0];
            }
            if (entry.action.equals("gift") && MessageHint.getInstance().newGiftMum != 0) {
                iconNameNormal = "my_i_m_" + entry.src.split("\\.")[0];
            }
            if (entry.action.endsWith("kf")) {
                iconNameNormal = "my_i_m_" + entry.src.split("\\.")[0];
            }
            Drawable drawable;
            Drawable normal = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, iconNameNormal));
            Drawable press = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, iconNamePress));
            // Combines both drawables into a selector, so pressing shows the pressed icon.
            drawable = ImageSelector.floatButtonSelector(context, normal, press);
            iv.setImageDrawable(drawable);
            addView(iv);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            iv.setLayoutParams(itemParams);
        }
        ViewGroup.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    private float dpTopx(float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    class FloatWindowClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            Main main = (Main) v.getTag();
            if ("my_i_n_hide".equals(main.src)) {
                ToastUtil.otherToast(mContext, "摇一摇显示悬浮窗");
                GameSDK.getInstance().hideFloatButton();
            } else {
                Intent intent = new Intent(getContext(), AccountCenterWeb.class);
                // The key comes from ConstantValue, not FloatWindowConstants.
                intent.putExtra(ConstantValue.TOOLBARFLAG, main);
                getContext().startActivity(intent);
            }
        }

    }

    class RedPointImageView extends ImageView {

        public RedPointImageView(Context context) {
            super(context);
        }

        /**
         * Set only by changeImageState, so a dot is drawn on the msg icon only after the read
         * state has changed while this menu exists.
         */
        boolean isMsgIv;

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (!ifRead && isMsgIv) {
                Paint paint = new Paint();
                paint.setColor(0xFFFF0000);
                // Fixed pixel coordinates: a circle of radius 8 centered at x 80, y 8 of the icon.
                canvas.drawCircle(80,8, 8, paint);
            }
        }
    }

    public void changeImageState(boolean isRead) {
        // Only a real change marks and redraws the msg icon; the new value is stored either way.
        if (isRead != this.ifRead && msgImageView != null) {
            msgImageView.isMsgIv = true;
            msgImageView.invalidate();
        }
        this.ifRead = isRead;
    }
}
