/*
 * Callbacks a view gets when a file upload finishes or when it fails.
 */
package com.meltevel.intellectualproperty.file.contract;

import com.meltevel.intellectualproperty.base.BaseView;

public interface FileUploadView extends BaseView{
    void onUploadComplete();
    void showUploadError(String error);
}
