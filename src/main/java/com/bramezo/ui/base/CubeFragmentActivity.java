/*
 * Drives back navigation over the support back stack and forwards touch and key events to
 * currentFragment, the state that all these paths share. onBackPressed first asks interceptBack,
 * then currentFragment.onBackPressed. If neither consumes the press, the root screen's last entry
 * shows the exit prompt once before the next press finishes. Otherwise popOrFinish pops the top
 * entry, reshows the fragment below through showPreviousFragment, which also updates
 * currentFragment, and calls its onBackStackResume.
 */
package com.bramezo.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alsano.util.LogSwitch;

public abstract class CubeFragmentActivity extends FragmentActivity {
	/** 是否开启调试 */
	public static boolean debug = LogSwitch.isDebug();

	protected CubeFragment currentFragment;
	private boolean toastShown;// 是否弹出过Toast提示退出程序

	/** 显示前一个页面的Fragment */
	private boolean showPreviousFragment() {
		boolean result = false;
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// The fragment is looked up by the top entry's name used as a tag, so entries must be
		// added with a name equal to their fragment's tag; otherwise previous is null and nothing
		// is shown.
		int entryCount = fm.getBackStackEntryCount();
		if (entryCount > 0) {
			int previousIdx = entryCount - 1;
			Fragment previous = fm.findFragmentByTag(fm.getBackStackEntryAt(
					previousIdx).getName());
			if (previous != null && (previous instanceof CubeFragment)) {
				currentFragment = (CubeFragment) previous;
				// 显示内层的Fragment
				transaction.show(previous);
				transaction.commit();
				previous.onResume();
			}
			// True whenever the stack is non-empty, even if no CubeFragment was found, which is
			// why the caller also checks currentFragment.
			result = true;
		}
		return result;
	}

	/** @return true 消息将不在传递到当前Fragment */
	protected boolean interceptBack() {
		return false;
	}

	protected void popOrFinish() {
		int entry = getSupportFragmentManager().getBackStackEntryCount();
		// With one entry or none, popping would leave no fragment, so the activity finishes; with
		// three, one is popped and the new top of two is shown.
		if (entry <= 1) {
			finish();
		} else {
			getSupportFragmentManager().popBackStackImmediate();
			boolean isVisible = showPreviousFragment();
			if (isVisible && currentFragment != null) {
				// 消息通知
				currentFragment.onBackStackResume();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The visible fragment sees every touch, but dispatch always continues normally, so the
		// fragment cannot consume it.
		if (currentFragment != null && currentFragment.isVisible() == true) {
			currentFragment.onDispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onBackPressed() {
		boolean forward = true;// 事件送往Fragment结点
		if (interceptBack()) {
			forward = false;
		}
		if (forward && currentFragment != null && currentFragment.onBackPressed()) {
			// 当前Fragment已处理返回事件
			forward = false;
		}
		if (forward) {
			int entry = getSupportFragmentManager().getBackStackEntryCount();
			// On the root screen's last entry with a prompt, the first back press shows the toast
			// and the next one finishes.
			if (entry <= 1 && isTaskRoot()) {
				String prompt = getExitPrompt();
				// 是首页,检查是否弹出过提示
				if (toastShown || TextUtils.isEmpty(prompt)) {
					popOrFinish();
				} else {
					toastShown = true;
					Toast.makeText(this, prompt, Toast.LENGTH_SHORT).show();
				}
			} else {
				// A back press on a deeper entry clears the flag, so the prompt shows again after
				// returning to the root.
				toastShown = false;
				popOrFinish();
			}
		}
	}

	/** @return 返回null或空串则不显示提示直接退出。 */
	protected abstract String getExitPrompt();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys are copied to the visible fragment and then always passed on to the default
		// handling.
		if (currentFragment != null && currentFragment.isVisible() == true) {
			currentFragment.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showKeyboardAtView(View focus) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
	}
}
