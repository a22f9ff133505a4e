/*
 * Contract for sending a list of local files through a presenter.
 */
package com.meltevel.intellectualproperty.file.contract;

import java.io.File;
import java.util.List;

public interface FileUploadPresenter {
    void uploadFiles(List<File> files);
}
