// Stand-in for Android-PickerView's OnOptionsSelectListener (called members only).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen index of each column (this picker has one: options2 and options3 are 0). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
