/*
 * Shows a draggable floating button in its own application window above an Activity, and opens a
 * FloatMenu window beside it on tap. The ball's side and height are read from SharedPreferences in
 * init and written back after each drag, so the ball comes back where it was left. After a drop, a
 * menu close or the first show, a delayed handler message slides the ball 30 px past the screen
 * edge, and touching it queues the slide back. The touch listener moves the ball and snaps it to
 * an edge, and passes short taps on to the click listener, which opens or closes the menu.
 */
package com.my1.sdk.view.floatbutton;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.my1.sdk.utils.res.ResourceUtil;

/**
 * @Type FloatBallManager.java
 * @Desc 浮动按钮的根布局
 */
public class FloatBallManager extends FrameLayout {

    /**
     * Read only by getFloatBallConfig during init; savePosition opens its own editor on the same
     * file.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Layout for the window that sendAnimMsg adds with this layout as its content: centered,
     * wrap-content, not focusable and not touchable.
     */
    WindowManager.LayoutParams wmParams;//顶层布局参数
    /**
     * Built once in showFloatBall. Its x and y are the ball window's pixel position from the
     * top-left, and the touch listener changes them in place.
     */
    WindowManager.LayoutParams floatBallParams;//按钮的参数
    /**
     * Created on the first showFloatMenu, and width and height are set only then. Later menus
     * reuse that size, while x and y are worked out again each time.
     */
    WindowManager.LayoutParams floatMenuParams;//浮动菜单布局参数

    WindowManager windowManager;//窗体管理器
    FloatBall floatBall;
    FloatMenu floatMenu;
    /**
     * The constructor casts its context to Activity, so it must be given one; that Activity's
     * window token anchors the attached-dialog windows.
     */
    Activity mContext;
    View view;

    {
        // Alias for this layout, which sendAnimMsg adds and removes as a window.
        view = this;
    }

    // 手指是否已抬起
    private boolean isUp = true;
    // 浮动按钮处于哪一侧
    private boolean isLeft = true;
    // 是否有添加过布局
    private boolean isAddView;
    // 浮动按钮高度的开始位置
    private float mPosition;
    // 浮动菜单是否显示
    private boolean isMenuShow = false;
    /**
     * Set after the hide message has slid the ball 30 px toward its edge, and cleared by the show
     * message; clicks are ignored while it is set.
     */
    private boolean isHidden;
    /**
     * Set once the ball window is added and never cleared in this class. hideFloatBall only
     * changes visibility, so later showFloatBall calls do not add the window again.
     */
    private boolean isBallShow;

    /**
     * 构造函数
     */
    public FloatBallManager(Context context) {
        super(context);
        // Throws ClassCastException when the context is not an Activity.
        this.mContext = (Activity) context;
        init();
    }

    /**
     * 从缓存中获取浮动按钮的最新位置
     */
    private void getFloatBallConfig() {
        // Defaults to true, so a ball with no saved state starts on the left.
        isLeft = mSharedPreferences.getBoolean(FloatWindowConstants.FloatBallConfig.ALIGN, true);
        // The default 0.1 becomes y 0 after the int cast in showFloatBall.
        mPosition = mSharedPreferences.getFloat(FloatWindowConstants.FloatBallConfig.POSITION, 0.1f);
    }

    /**
     * 缓存浮动按钮最后一次位置
     *
     * @param yPosition
     */
    private void savePosition(float yPosition) {
        SharedPreferences.Editor sharedPreferencesEdit = mContext.getSharedPreferences(FloatWindowConstants.PREFS_FILE, Context.MODE_PRIVATE).edit();
        sharedPreferencesEdit.putFloat(FloatWindowConstants.FloatBallConfig.POSITION, yPosition);
        sharedPreferencesEdit.putBoolean(FloatWindowConstants.FloatBallConfig.ALIGN, isLeft);
        // commit writes synchronously, and it runs on every drop through ACTION_UP.
        sharedPreferencesEdit.commit();
    }

    /**
     * 初始化
     */
    private void init() {
        mSharedPreferences = mContext.getSharedPreferences(FloatWindowConstants.PREFS_FILE, Context.MODE_PRIVATE);
        // Must run before the FloatBall is built, because the ball takes the saved side.
        getFloatBallConfig();
        floatBall = new FloatBall(mContext, isLeft);
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        floatBall.setOnTouchListener(onTouchListener);
        floatBall.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // While the ball is hidden, the ACTION_DOWN of this same tap has already queued
                // the show message, so the click itself does nothing.
                if (!isHidden) {
                    if (isMenuShow) {
                        isMenuShow = false;
                        windowManager.removeView(floatMenu);
                        floatBall.setDragState(false);
                        // Same steps as hideFloatMenu: remove the menu and restart the 3 s hide
                        // timer.
                        mHandler.sendEmptyMessageDelayed(FloatWindowConstants.MSGWHAT.FLOATBALL_HIDE_WHAT, 3000);
                    } else {
                        showFloatMenu();
                    }
                }
            }
        });

        wmParams = new WindowManager.LayoutParams();
        wmParams.format = PixelFormat.TRANSPARENT;// 设置图片格式，效果为背景透明
        // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.gravity = Gravity.CENTER;
        // 设置悬浮窗口长宽数据
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void showFloatBall() {
        Log.e("mainthread", Thread.currentThread() + "xianshi");
        // Built only once, so a later call reuses the last dragged position instead of reading the
        // preferences again.
        if (floatBallParams == null) {
            floatBallParams = new WindowManager.LayoutParams();
            floatBallParams.format = PixelFormat.RGBA_8888;
            floatBallParams.gravity = Gravity.TOP | Gravity.LEFT;// 设置初始的位置
            // 有FLAG_NOT_FOCUSABLE属性
            // 所以需要一个window token
            floatBallParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            //显示在主activity之上
            IBinder token = mContext.getWindow().getDecorView().getWindowToken();
            floatBallParams.token = token;
            floatBallParams.width = floatBall.width;
            floatBallParams.height = floatBall.height;
            // 设置
            floatBallParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL // 不会抢占焦点
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不可聚焦
            floatBallParams.format = PixelFormat.RGBA_8888;

            if (isLeft) {//左侧显示
                floatBallParams.x = 0;
            } else {
                // Right side: a screen width of 1080 and a ball width of 100 give x = 980, flush
                // with the right edge.
                floatBallParams.x = getScreenWidth() - floatBall.width;//右侧显示
            }

            floatBallParams.y = (int) mPosition;//上次保存的高度
        }

        // Adds the window only on the first call; sendAnimMsg then starts the 3 s hide timer.
        if (floatBall != null && !isBallShow) {
            Log.e("mainthread", Thread.currentThread() + "add view");
            windowManager.addView(floatBall, floatBallParams);//显示按钮
            isBallShow = true;
            sendAnimMsg();//滑动到边缘
        }
        // 浮动按钮已添加
        if (isBallShow) {
            // 显示浮动按钮
            floatBall.setVisibility(View.VISIBLE);
            // floatMenu is non-null here, because isMenuShow is set only in showFloatMenu, which
            // creates the menu.
            if (isMenuShow) {
                // 显示浮动菜单
                floatMenu.setVisibility(View.VISIBLE);
            }
        }
        //关闭菜单
        if (isMenuShow) {
            // An open menu is removed when the ball is shown again, which also restarts the hide
            // timer.
            hideFloatMenu();
        }
    }

    /**
     * 隐藏浮动按钮及浮动菜单
     */
    public void hideFloatBall() {
        Log.e("mainthread", Thread.currentThread() + "开始前");
        if (floatBall != null && isBallShow) {
            // Posted to the ball's message queue, so the GONE change runs on the view's UI thread
            // even when the caller is on another thread.
            floatBall.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("mainthread", Thread.currentThread() + "开始后");
                    floatBall.setVisibility(View.GONE);
                }
            });
        }
        // Unlike the ball, the menu is hidden directly on the calling thread.
        if (isMenuShow) {
            floatMenu.setVisibility(View.GONE);
        }
    }

    public void setIfRead(boolean isRead) {
        // Ignored until the ball window has been added; the current side is passed along with the
        // read state.
        if (floatBall != null && isBallShow) {
            floatBall.setMsgReadState(isRead, isLeft);
            if (floatMenu != null) {
                floatMenu.changeImageState(isRead);
            }
        }
    }

    public boolean getIfRead() {
        if (floatBall == null) {
            // With no ball, the state counts as read.
            return true;
        } else {
            return floatBall.getIfRead();
        }
    }

    /**
     * 显示浮动菜单
     */
    private void showFloatMenu() {
        if (isMenuShow) {
            return;
        }
        // Opening from the hidden state queues the slide back, and the menu is still created at
        // once.
        if (isHidden) {
            mHandler.sendEmptyMessage(FloatWindowConstants.MSGWHAT.FLOATBALL_SHOW_WHAT);
        }
        isMenuShow = true;
        // A new menu is built on each open and takes the ball's current read state.
        floatMenu = new FloatMenu(mContext, floatBall.getIfRead());
        if (isLeft) {
            floatMenu.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "my_floatwindow_menu_bg_left"));
        } else {
            floatMenu.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "my_floatwindow_menu_bg_right"));
        }
        // 重新测量
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs let the menu take its natural size, which then becomes the window
        // size.
        floatMenu.measure(widthMeasureSpec, heightMeasureSpec);
        // 取得宽高
        int height = floatMenu.getMeasuredHeight();
        int width = floatMenu.getMeasuredWidth();
        if (floatMenuParams == null) {
            floatMenuParams = new WindowManager.LayoutParams();
            floatMenuParams.width = width;
            floatMenuParams.height = height;
            floatMenuParams.gravity = Gravity.TOP | Gravity.LEFT;
            floatMenuParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            floatMenuParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL // 不会抢占焦点
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不可聚焦
            floatMenuParams.format = PixelFormat.RGBA_8888;
        }

        if (isLeft) {
            floatMenuParams.x = floatBall.width;
            floatMenuParams.windowAnimations = ResourceUtil.getStyleId(mContext, "MenuLeftIn");
        } else {
            // Right side: the menu sits left of the ball, so a ball x of 980 and a menu width of
            // 400 give x 580.
            floatMenuParams.x = floatBallParams.x - width;
            floatMenuParams.windowAnimations = ResourceUtil.getStyleId(mContext, "MenuRightIn");
        }
        // Uses the same top as the ball so the two line up.
        floatMenuParams.y = floatBallParams.y;
        windowManager.addView(floatMenu, floatMenuParams);
        floatBall.setClickState(true, isLeft);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this manager, so
     * construct the manager on the UI thread, where both animations then run.
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FloatWindowConstants.MSGWHAT.FLOATBALL_HIDE_WHAT:
                    // While the menu is open the ball stays in place; hideFloatMenu schedules
                    // another attempt.
                    if (isMenuShow) {
                        return;
                    }
                    // Skipped while a finger is down or the ball has already slid, so repeated
                    // timers never slide it twice.
                    if (isUp && !isHidden) {
                        if (isLeft) {
                            ObjectAnimator.ofFloat(floatBall, "translationX", 0, -30)
                                    .setDuration(500).start();//左移动
                        } else {
                            ObjectAnimator.ofFloat(floatBall, "translationX", 0, 30)
                                    .setDuration(500).start();//右移动
                        }
                        isHidden = true;
                    }
                    break;
                case FloatWindowConstants.MSGWHAT.FLOATBALL_SHOW_WHAT:
                    // Animates back only while isUp is false, as set by ACTION_DOWN and
                    // ACTION_MOVE.
                    if (!isUp) {
                        if (isLeft) {
                            ObjectAnimator.ofFloat(floatBall, "translationX", -30, 0)
                                    .setDuration(500).start();//左移动
                        } else {
                            ObjectAnimator.ofFloat(floatBall, "translationX", 30, 0)
                                    .setDuration(500).start();//右移动
                        }
                        isHidden = false;
                    }
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * 此方法集中处理浮动按钮的触摸时间，实现侧滑功能
     */
    OnTouchListener onTouchListener = new OnTouchListener() {
        // startX and startY hold the last raw position for move deltas; tempX and tempY keep the
        // press point so a drag can be told from a tap.
        float startX;// 刚开始的移动位置X坐标
        float startY;// 刚开始的移动位置Y坐标
        float tempX;
        float tempY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Clearing isUp blocks the hide handler while the finger is down.
                    isUp = false;
                    if (isHidden) {
                        mHandler.sendEmptyMessage(FloatWindowConstants.MSGWHAT.FLOATBALL_SHOW_WHAT);
                    }
                    // 获取当前的位置坐标
                    startX = event.getRawX();
                    startY = event.getRawY();
                    tempX = event.getRawX();
                    tempY = event.getRawY();
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // 浮动菜单存在，不移动
                    isUp = false;
                    // While the menu is open the ball does not move, and returning false leaves
                    // the event to default handling.
                    if (!isMenuShow) {
                        float endX;// 第二次手指移动的X坐标
                        float endY;// 第二次手指移动的Y坐标
                        // 获取当前移动的位置坐标
                        endX = event.getRawX();
                        endY = event.getRawY();
                        // The deltas come from the previous event, not the press point, so each
                        // MOVE shifts the window by the last step only; a raw x going from 500 to
                        // 512 adds 12 to x.
                        float dx = endX - startX;// 两次手指移动的距离
                        float dy = endY - startY;

                        // 更新浮动窗口位置参数
                        floatBallParams.x += dx;// 悬浮窗相对于父布局的x坐标
                        floatBallParams.y += dy;// 悬浮窗相对于父布局的y坐标
                        floatBall.setDragState(true);
                        windowManager.updateViewLayout(floatBall, floatBallParams);

                        // 更新手指距离屏幕的距离
                        startX = event.getRawX();
                        startY = event.getRawY();
                    } else {
                        return false;
                    }
                    break;
                }

                case MotionEvent.ACTION_UP:
                    isUp = true;
                    boolean isChangeDirection = false;
                    // 浮动菜单存在，不移动
                    if (!isMenuShow) {
                        // Restarts the hide timer before the snap, so the ball slides out 3 s
                        // after the drop.
                        sendAnimMsg();
                        float endX;// 第二次手指移动的X坐标
                        float endY;// 第二次手指移动的Y坐标
                        float distance;
                        // 获取当前移动的位置坐标
                        endX = event.getRawX();
                        endY = event.getRawY();

                        // Snaps to the nearer edge by finger position: with a width of 1080, a
                        // release at x 700 is past 540, so the ball snaps right to 1080 minus its
                        // width.
                        if (endX < getScreenWidth() / 2) {
                            distance = 0;
                            // 判断左还是右
                            if (!isLeft) {
                                isChangeDirection = true;
                            }
                            isLeft = true;
                        } else {
                            distance = getScreenWidth() - floatBall.width;
                            // 判断左还是右
                            if (isLeft) {
                                isChangeDirection = true;
                            }
                            isLeft = false;
                        }
                        // The ball redraws its read state only when it has changed sides.
                        if (isChangeDirection) {
                            floatBall.setMsgReadState(floatBall.getIfRead(), isLeft);
                        }
                        floatBallParams.x = (int) distance;// 悬浮窗相对于父布局的x坐标
                        floatBall.setDragState(false);
                        windowManager.updateViewLayout(floatBall, floatBallParams);
                        // The window y is saved; it becomes y on the next construction.
                        savePosition(floatBallParams.y);

                        // 移动距离较大时消费事件，不触发点击
                        if (Math.abs(endX - tempX) > 6
                                || Math.abs(endY - tempY) > 6) {
                            return true;
                        }
                    } else {
                        // With the menu open the release is not consumed, so the tap's click
                        // closes the menu.
                        return false;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    public void sendAnimMsg() {
        try {
            // Removes the previous copy of this layout's window and any pending hide message, so
            // only the latest call's timer runs.
            if (isAddView) {//如果有添加过了先删除
                windowManager.removeView(view);
                mHandler.removeMessages(FloatWindowConstants.MSGWHAT.FLOATBALL_HIDE_WHAT);
                isAddView = false;
            }
            // 发送消息
            if (!isHidden) {
                mHandler.sendEmptyMessageDelayed(FloatWindowConstants.MSGWHAT.FLOATBALL_HIDE_WHAT, 3000);
            }
            // Set before addView; if addView throws, the exception is caught below and the flag
            // stays true.
            isAddView = true;
            windowManager.addView(view, wmParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取屏幕宽度
     */
    @SuppressLint("NewApi")
    public int getScreenWidth() {
        Point point = new Point();
        // Size of the default display in pixels, read fresh on every call.
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * 获取屏幕高度
     */
    @SuppressLint("NewApi")
    public int getScreenHeight() {
        Point point = new Point();
        // Same as getScreenWidth, but returns the y size.
        windowManager.getDefaultDisplay().getSize(point);
        return point.y;
    }

    /**
     * 隐藏功能菜单
     */
    public void hideFloatMenu() {
        // Call this only while the menu window is added, because removeView throws for a view that
        // is not attached; showFloatBall checks isMenuShow first.
        isMenuShow = false;
        windowManager.removeView(floatMenu);
        floatBall.setDragState(false);
        // Restarts the 3 s timer, after which the ball slides to the edge.
        mHandler.sendEmptyMessageDelayed(FloatWindowConstants.MSGWHAT.FLOATBALL_HIDE_WHAT, 3000);
    }
}
