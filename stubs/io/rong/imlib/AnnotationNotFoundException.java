// Stand-in for RongCloud IM's error for a message class without @MessageTag (io.rong.imlib.AnnotationNotFoundException).
package io.rong.imlib;

public class AnnotationNotFoundException extends Exception {

    public AnnotationNotFoundException(String message) {
        super(message);
    }
}
