/*
 * Kind of content ShareManager.show shares: text, image or web page.
 */
package com.meltevel.community.common.share;

public enum ContentType {
    TEXT(1),

    IMAGE(2),

    WEB(3);

    ContentType(int type) {
    }

}
