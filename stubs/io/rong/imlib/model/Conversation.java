// Stand-in for RongCloud IM's conversation (io.rong.imlib.model.Conversation): only its type is used.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE
    }
}
