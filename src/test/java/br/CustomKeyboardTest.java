/*
 * Drives CustomKeyboard through its KeyboardView listener the way a tap does, over an EditText and
 * the inflated keyboard_layout box. The tests check typing, multi-digit keys, delete, clear,
 * confirm, switching between the number and letter keyboards, shift, hide and the prefix buttons
 * in the box.
 */
package br;

import static org.junit.Assert.*;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalvirex.sidiinfo.ztb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardTest {
	EditText edit;
	LinearLayout box;
	CustomKeyboard kb;
	/**
	 * Counts calls to the confirm listener set in setUp.
	 */
	int confirms;

	@Before
	public void setUp() {
		Context c = RuntimeEnvironment.getApplication();
		edit = new EditText(c);
		box = (LinearLayout) LayoutInflater.from(c).inflate(R.layout.keyboard_layout, null);
		kb = new CustomKeyboard(c, edit, box, c.getPackageName());
		kb.setListener(() -> confirms++);
		kb.show();
	}

	/** Presses the key with this label on the shown keyboard, as KeyboardView does. */
	void press(String label) {
		// The listener getter is not public, so it is reached by reflection.
		KeyboardView.OnKeyboardActionListener l = ReflectionHelpers.callInstanceMethod(
				kb.keyboardView, "getOnKeyboardActionListener");
		for (Keyboard.Key k : kb.keyboardView.getKeyboard().getKeys()) {
			// String.valueOf turns a null label into the text null, so a key without a label never
			// matches a real label.
			if (label.equals(String.valueOf(k.label))) {
				// Press, key and release go out in that order with the key's first code, as
				// KeyboardView sends them for a tap.
				l.onPress(k.codes[0]);
				l.onKey(k.codes[0], k.codes);
				l.onRelease(k.codes[0]);
				return;
			}
		}
		fail("no key " + label);
	}

	String text() {
		return edit.getText().toString();
	}

	@Test
	public void numberKeysTypeInsertDeleteClearAndConfirm() {
		assertEquals(View.VISIBLE, kb.keyboardView.getVisibility());
		assertEquals(View.VISIBLE, box.findViewById(R.id.num_ll).getVisibility());
		assertSame(kb.numberKeyboard, kb.keyboardView.getKeyboard());
		// split("") yields one string per digit, each matching a single-digit key.
		for (String d : "1234567890".split("")) press(d);
		assertEquals("1234567890", text());
		edit.setText("19");
		edit.setSelection(1);
		// Multi-digit keys insert at the cursor: with 19 and the cursor at 1, the five groups land
		// between 1 and 9, giving 1, 600300000002601, 9.
		for (String p : new String[] {"600", "300", "000", "002", "601"}) press(p);
		assertEquals("16003000000026019", text());
		// Delete removes the character before the cursor, which now sits after the last 601, so
		// its final 1 goes: 1600300000002609.
		press("删除");
		assertEquals("1600300000002609", text());
		press("清空");
		assertEquals("", text());
		assertEquals(0, confirms);
		press("确定");
		assertEquals(1, confirms);
	}

	@Test
	public void modeChangeShiftAndHide() {
		View row = box.findViewById(R.id.num_ll);
		// The letter keyboard hides the num_ll row of prefix buttons.
		press("ABC");
		assertSame(kb.englishKeyboard, kb.keyboardView.getKeyboard());
		assertEquals(View.GONE, row.getVisibility());
		press("q");
		// Shift relabels the letter keys, so the next key is found as Q; a second shift returns to
		// lower case.
		press("⇧");
		press("Q");
		press("⇧");
		press("w");
		assertEquals("qQw", text());
		press("123");
		assertSame(kb.numberKeyboard, kb.keyboardView.getKeyboard());
		assertEquals(View.VISIBLE, row.getVisibility());
		press("隐藏");
		assertEquals(View.GONE, kb.keyboardView.getVisibility());
		assertEquals(View.GONE, row.getVisibility());
	}

	@Test
	public void prefixButtonsAppend() {
		edit.setText("9");
		int[] ids = {R.id.btn_600, R.id.btn_601, R.id.btn_000, R.id.btn_002, R.id.btn_300};
		// The buttons add their digits after the existing text in click order: 9, then 600, 601,
		// 000, 002, 300.
		for (int id : ids) box.findViewById(id).performClick();
		assertEquals("9600601000002300", text());
	}
}
