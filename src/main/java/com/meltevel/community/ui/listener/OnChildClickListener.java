/*
 * Callback for a child click, given its data, a view and a list position.
 */
package com.meltevel.community.ui.listener;

import android.view.View;

public interface OnChildClickListener {

    void onChildClick(Object childData, View viewOfDialogContent, int positionOfList);

}
