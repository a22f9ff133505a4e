// Stands in for com.weigan.loopview.OnItemSelectedListener (not served).
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
