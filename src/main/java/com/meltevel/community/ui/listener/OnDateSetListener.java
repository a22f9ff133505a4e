/*
 * Callback that receives the Date which was set.
 */
package com.meltevel.community.ui.listener;

import java.util.Date;

public interface OnDateSetListener {
    public void onDateSet(Date date);
}
