/*
 * Callback that tests a received Message, given an int argument, and returns a boolean.
 */
package com.meltevel.call.rtc2.callback;

import io.rong.imlib.model.Message;

public interface MessageFilter {
    boolean filter(Message message, int left);
}
