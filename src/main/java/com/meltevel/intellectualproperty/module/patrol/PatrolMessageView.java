/*
 * View contract that displays a message string and inherits ErrorListener's callbacks.
 */
package com.meltevel.intellectualproperty.module.patrol;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface PatrolMessageView extends ErrorListener{

  //展示消息
  void showMessage(String message);

}
