/*
 * Drives an on-screen keyboard for one EditText inside a container layout, switching between a
 * number keyboard, shown together with a row of prefix buttons, and an English keyboard. Prefix
 * button clicks go to KeyClickListener and key events go to KeyboardActionHandler; both edit this
 * object's package-visible fields (inputField, keyboardView, numberLayout, englishMode, listener).
 * The container must hold keyboard_view, num_ll and the five btn_ views, otherwise the constructor
 * throws NullPointerException. The number row is visible only while the number keyboard is
 * showing.
 */
package br;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalvirex.sidiinfo.ztb.R;

import java.util.List;

/** 自定义键盘 */
public class CustomKeyboard {

	Keyboard englishKeyboard, numberKeyboard;
	KeyboardView keyboardView;
	LinearLayout numberLayout;
	EditText inputField;
	private LinearLayout container;
	public Context context;
	/** 区分大小写 */
	public boolean englishMode = false, upperCase = false;

	// 记录view是否隐藏
	private boolean hidden = false;

	/**
	 * Each button appends its own three-digit prefix through KeyClickListener.
	 */
	private Button btn600, btn601, btn000, btn002, btn300;

	KeyboardListener listener;
	/**
	 * Both listeners are built in field initializers and only store this reference, so they work
	 * once the constructor has run.
	 */
	private View.OnClickListener clickListener = new KeyClickListener(
			this);
	private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardActionHandler(
			this);

	public CustomKeyboard(Context context, EditText editText, LinearLayout v,
			String pkg) {
		this.context = context;
		inputField = editText;
		container = v;

		// 两套键盘布局
		englishKeyboard = new Keyboard(this.context, R.xml.english);
		numberKeyboard = new Keyboard(this.context, R.xml.number);

		keyboardView = (KeyboardView) container
				.findViewById(R.id.keyboard_view);
		numberLayout = (LinearLayout) container.findViewById(R.id.num_ll);

		btn600 = (Button) container.findViewById(R.id.btn_600);
		btn601 = (Button) container.findViewById(R.id.btn_601);
		btn000 = (Button) container.findViewById(R.id.btn_000);
		btn002 = (Button) container.findViewById(R.id.btn_002);
		btn300 = (Button) container.findViewById(R.id.btn_300);

		btn600.setOnClickListener(clickListener);
		btn601.setOnClickListener(clickListener);
		btn000.setOnClickListener(clickListener);
		btn002.setOnClickListener(clickListener);
		btn300.setOnClickListener(clickListener);

		// 初始设置number模式
		keyboardView.setKeyboard(numberKeyboard);
		// 启用键盘view
		keyboardView.setEnabled(true);
		// 预览
		keyboardView.setPreviewEnabled(true);
		// 让键盘view能获得用户交互事件
		keyboardView.setOnKeyboardActionListener(keyActionListener);
	}

	public void setListener(KeyboardListener l) {
		this.listener = l;
	}

	/** 转换大小写 */
	final void toggleCase() {
		// Only keys whose label passes isLetter are changed, and only on the English keyboard.
		List<Keyboard.Key> keys = englishKeyboard.getKeys();
		if (upperCase) {
			upperCase = false;
			for (Keyboard.Key key : keys) {
				if (key.label != null && isLetter(key.label.toString())) {
					key.label = key.label.toString().toLowerCase();
					// 32 is the distance between the ASCII lower and upper case letters, so 'A'
					// (65) becomes 'a' (97) and back; this relies on upperCase matching the real
					// case of the key codes.
					key.codes[0] = key.codes[0] + 32;
				}
			}
		} else {
			upperCase = true;
			for (Keyboard.Key key : keys) {
				if (key.label != null && isLetter(key.label.toString())) {
					key.label = key.label.toString().toUpperCase();
					key.codes[0] = key.codes[0] - 32;
				}
			}
		}
	}

	/** 使键盘功能可用 */
	public void show() {
		// Acts only when the keyboard is not visible, and restores the number row to match
		// whichever keyboard was last set.
		int visibility = keyboardView.getVisibility();
		if (visibility == View.GONE || visibility == View.INVISIBLE) {
			Keyboard current = keyboardView.getKeyboard();
			if (current.equals(englishKeyboard)) {
				numberLayout.setVisibility(View.GONE);
			} else if (current.equals(numberKeyboard)) {
				numberLayout.setVisibility(View.VISIBLE);
			}
			keyboardView.setVisibility(View.VISIBLE);
			hidden = false;
		}
	}

	/**
	 * 使键盘功能隐藏
	 */
	public void hide() {
		// Hiding always hides the number row too; show brings it back if the number keyboard is
		// current.
		if (keyboardView.getVisibility() == View.VISIBLE) {
			hidden = true;
			numberLayout.setVisibility(View.GONE);
			keyboardView.setVisibility(View.GONE);
		}
	}

	/** 判断是否是26个字母之一 */
	private boolean isLetter(String str) {
		String wordStr = "abcdefghijklmnopqrstuvwxyz";
		// indexOf tests for a substring, so a run of letters such as "abc" also passes, not only
		// single letters.
		if (wordStr.indexOf(str.toLowerCase()) > -1) {
			return true;
		}
		return false;
	}

	/**
	 * onConfirm is called by KeyboardActionHandler when the key with code 7 is pressed.
	 */
	public interface KeyboardListener {
		void onConfirm();
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

}
