/*
 * Small stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout),
 * written for this project with only the members the app calls. A FrameLayout around its content:
 * autoRefresh() or pulling the content down (while it is scrolled to the top) starts a refresh,
 * which calls the OnRefreshListener on the next main-loop turn; finishRefresh() ends it. Load-more
 * is not implemented; its switches are accepted and ignored.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float pullDistance;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh() {
        refreshing = false;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
        return this;
    }

    /** Starts a refresh unless one is running; the listener is called on the next main-loop turn. */
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        handler.post(() -> {
            if (refreshing && onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        });
        return true;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        return this;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (refreshing || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (!dragging) {
            // no child took the touch (an empty list): the pull is followed here
            onInterceptTouchEvent(ev);
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                return !refreshing && content != null;
            }
        }
        if (!dragging || content == null) {
            return super.onTouchEvent(ev);
        }
        float dy = Math.max(0, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                content.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy / 2 >= pullDistance) {
                    autoRefresh();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
