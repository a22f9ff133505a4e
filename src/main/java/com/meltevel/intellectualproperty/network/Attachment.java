/*
 * Carries one upload item for ApiClient, which numbers it, may rewrite its path after compression
 * or placeholder substitution, and turns its kind into an image/png or audio/wav part.
 */
package com.meltevel.intellectualproperty.network;

import java.io.File;

/**
 * 发送附件信息类
 */
public class Attachment {

    /**
     * ID
     */
    private int id;
    /**
     * 类别1：图片；2：音频
     */
    private int kind;
    /**
     * 标识名（后台接收的字段名）
     */
    private String name;
    /**
     * 文件路径
     */
    private String path;
    /**
     * 是否需要压缩
     */
    private boolean compressed;

    public Attachment() {
    }

    public static Attachment ofType(int type, String filePath) {
        // Type 1 is sent under field files and type 2 under voice. Any other type gets unknown,
        // and since isImage and isAudio are then both false, ApiClient leaves it out when sending.
        String identity = type == 1 ? "files" : type == 2 ? "voice" : "unknown";
        return ofPath(type, identity, filePath);
    }

    public static Attachment ofFile(int type, String identity, File file) {
        // A null file yields an empty path. Only create can set compressed to true; ofType, ofFile
        // and ofPath always leave it false.
        return create(type, identity, file != null ? file.getAbsolutePath() : "", false);
    }

    public static Attachment ofPath(int type, String identity, String filePath) {
        return create(type, identity, filePath, false);
    }

    public static Attachment create(int type, String identity, String filePath, boolean compressed) {
        return new Attachment(type, identity, filePath, compressed);
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object obj) {
        // An Integer counts as equal when it matches id; any other object falls back to identity.
        if (obj instanceof Integer) {
            return ((Integer) obj).intValue() == id;
        }
        return super.equals(obj);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isImage() {
        return kind == 1;
    }

    public boolean isAudio() {
        return kind == 2;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Attachment(int type, String identity, String filePath, boolean compressed) {
        this.kind = type;
        this.name = identity;
        this.path = filePath;
        this.compressed = compressed;
    }

}
