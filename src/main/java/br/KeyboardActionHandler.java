/*
 * Turns key events from CustomKeyboard's view into edits of its input field, switches between
 * keyboards and fires the confirm listener.
 */
package br;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;

//键盘动作处理
//@see OnKeyboardActionListener
class KeyboardActionHandler implements KeyboardView.OnKeyboardActionListener {
	final CustomKeyboard owner;

	KeyboardActionHandler(CustomKeyboard owner) {
		this.owner = owner;
	}

	@Override
	public void swipeUp() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onPress(int primaryCode) {
		// The key preview is turned off while delete is pressed and turned back on in onKey after
		// the delete.
		if (primaryCode ==Keyboard.KEYCODE_DELETE) {
			owner.keyboardView.setPreviewEnabled(false);
		}
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		Editable editable = owner.inputField.getText();
		int start = owner.inputField.getSelectionStart();
		if (primaryCode == Keyboard.KEYCODE_CANCEL) {
			owner.hide();
		} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
			if (editable != null && editable.length() > 0) {
				// Removes the character before the cursor; at position 0 nothing is removed.
				if (start > 0) {
					editable.delete(start - 1, start);
				}
			}
			owner.keyboardView.setPreviewEnabled(true);
		} else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
			owner.toggleCase();
			// Setting the keyboard again after toggleCase makes the view redraw the changed
			// labels.
			owner.keyboardView.setKeyboard(owner.englishKeyboard);
		} else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
			// englishMode decides which keyboard comes next, and the number row is shown only with
			// the number keyboard.
			if (owner.englishMode) {
				owner.englishMode = false;
				owner.numberLayout.setVisibility(View.VISIBLE);
				owner.keyboardView.setKeyboard(owner.numberKeyboard);
			} else {
				owner.englishMode = true;
				owner.numberLayout.setVisibility(View.GONE);
				owner.keyboardView.setKeyboard(owner.englishKeyboard);
			}
			// 限制输入的键值
		} else if (primaryCode == PrefKeys.keyCode600) {
			editable.insert(start, "600");
		} else if (primaryCode == PrefKeys.keyCode300) {
			editable.insert(start, "300");
		} else if (primaryCode == PrefKeys.keyCode000) {
			editable.insert(start, "000");
		} else if (primaryCode == 4) {
			editable.insert(start, "002");
		} else if (primaryCode == PrefKeys.keyCode601) {
			editable.insert(start, "601");
		} else if (primaryCode == PrefKeys.keyCodeClear) {
			editable.clear();
		} else if (primaryCode == 7) {
			if (owner.listener != null) {
				owner.listener.onConfirm();
			}
		} else {
			// Every other code is inserted as its character, for example 97 becomes "a".
			editable.insert(start, Character.toString((char) primaryCode));
		}
	}
}
