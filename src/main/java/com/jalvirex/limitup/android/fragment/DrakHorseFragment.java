/*
 * Supplies BaseMainFragment with product id 1 and a fixed label from getUnOrderPName; the rest of
 * the fragment's behavior is inherited.
 */
package com.jalvirex.limitup.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jalvirex.limitup.android.BaseMainFragment;

public class DrakHorseFragment extends BaseMainFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Override
    protected String getUnOrderPName(){
        return "黑马股专享";
    }

    @Override
    public int getProductId() {
        return 1;
    }
}
