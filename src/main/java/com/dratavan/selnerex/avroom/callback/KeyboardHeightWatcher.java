/*
 * Reports soft-keyboard show and hide events for an Activity by watching global layouts of its
 * decor view and comparing the window's visible height with a stored baseline. attach builds the
 * watcher, whose constructor registers the layout listener at once, and then stores the callback
 * behind a weak reference. detach unregisters the listener and drops the view. The first layout
 * only records the baseline, and later changes are reported only when they exceed 200 pixels.
 */
package com.dratavan.selnerex.avroom.callback;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * @Desciption: 键盘高度监听器
 */
public class KeyboardHeightWatcher {

    /**
     * Both methods receive the size of the change in visible height in pixels as a positive
     * number, whether the keyboard opened or closed.
     */
    public interface KeyboardHeightListener {
        void onKeyboardHidden(int h);

        void onKeyboardShown(int h);
    }

    private View rootView;
    /**
     * 0 means no layout has been measured yet. The baseline moves only when a change past the
     * threshold is reported. Smaller shifts are compared against the old value, so two shifts of
     * 120 each are reported once the total reaches 240.
     */
    private int lastVisibleHeight;
    /**
     * The listener is held weakly so the watcher does not keep it alive; once it has been
     * collected, every layout pass returns early.
     */
    private WeakReference<KeyboardHeightListener> listenerRef;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            KeyboardHeightListener listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            Rect r = new Rect();
            // The visible display frame excludes areas covered by system windows such as the
            // keyboard, so its height shrinks when the keyboard opens.
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // 这是第一次获取
            if (lastVisibleHeight == 0) {
                lastVisibleHeight = visibleHeight;
                return;
            }
            // 可见高度没变
            if (lastVisibleHeight == visibleHeight) {
                return;
            }
            // 可见高度变小超过200, 认为键盘弹起
            if (lastVisibleHeight - visibleHeight > 200) {
                listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                lastVisibleHeight = visibleHeight;
                return;
            }
            // 可见高度变大超过200, 认为键盘关闭
            if (visibleHeight - lastVisibleHeight > 200) {
                listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                lastVisibleHeight = visibleHeight;
            }
        }
    };

    public KeyboardHeightWatcher(Activity act) {
        // The decor view is the window's root, so its layouts cover every resize of the window.
        rootView = act.getWindow().getDecorView();
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);
    }

    public void detach() {
        // The null check makes a second detach do nothing, because the first one cleared rootView.
        if (rootView != null) {
            rootView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(layoutListener);
            rootView = null;
            layoutListener = null;
        }
    }

    private void setListener(KeyboardHeightListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * The watcher is created first, which already registers the layout listener, and the callback
     * is set right after; layouts fire later on the UI thread.
     */
    public static KeyboardHeightWatcher attach(Activity act, KeyboardHeightListener listener) {
        KeyboardHeightWatcher watcher = new KeyboardHeightWatcher(act);
        watcher.setListener(listener);
        return watcher;
    }
}
