/*
 * Appends a fixed three-digit prefix for each prefix button of CustomKeyboard; other view ids are
 * ignored.
 */
package br;

import android.view.View;

import com.jalvirex.sidiinfo.ztb.R;

class KeyClickListener implements View.OnClickListener {
	final CustomKeyboard owner;

	KeyClickListener(CustomKeyboard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_600:
			// Text is always added at the end of the field, whereas KeyboardActionHandler inserts
			// at the cursor.
			owner.inputField.getText().append("600");
			break;
		case R.id.btn_000:
			owner.inputField.getText().append("000");
			break;
		case R.id.btn_002:
			owner.inputField.getText().append("002");
			break;
		case R.id.btn_300:
			owner.inputField.getText().append("300");
			break;
		case R.id.btn_601:
			owner.inputField.getText().append("601");
			break;
		}
	}
}
