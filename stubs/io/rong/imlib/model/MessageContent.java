// Stand-in for RongCloud IM's message body base class (io.rong.imlib.model.MessageContent); subclasses carry @MessageTag.
package io.rong.imlib.model;

public abstract class MessageContent {
}
