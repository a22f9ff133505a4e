/*
 * Maps a numeric work status onto a four-step progress bar made of step images, step labels and
 * the three lines between the steps. updateProgress first resets every step to progress3, its
 * default label and a gray line. It then overwrites only the steps that the given status reaches,
 * so each call fully replaces the previous state. Statuses outside -1 to 4 leave the bar in the
 * reset state.
 */
package com.meltevel.intellectualproperty.module.work.detail;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltevel.intellectualproperty.R;

import java.util.List;

/**
 *  按工作状态更新步骤进度：先全部重置为灰色，再标记已到达的步骤
 */
public class StepProgressUpdater {
    /**
     * Parallel lists indexed by step: images and labels need at least four entries and lines at
     * least three, since indices up to 3 and 2 are used unconditionally.
     */
    List<TextView> stepLabels;
    List<TextView> stepLines;
    List<ImageView> progressImages;

    public StepProgressUpdater(List<ImageView> progressImages, List<TextView> stepLabels, List<TextView> stepLines){
        this.progressImages = progressImages;
        this.stepLabels = stepLabels;
        this.stepLines = stepLines;
    }

    public void updateProgress(int workStatus) {
        progressImages.get(0).setBackgroundResource(R.mipmap.progress3);
        stepLabels.get(0).setText("新建");
        stepLines.get(0).setBackgroundResource(R.color.bg_gray);

        progressImages.get(1).setBackgroundResource(R.mipmap.progress3);
        stepLabels.get(1).setText("进行中");
        stepLines.get(1).setBackgroundResource(R.color.bg_gray);

        progressImages.get(2).setBackgroundResource(R.mipmap.progress3);
        stepLabels.get(2).setText("验收中");
        stepLines.get(2).setBackgroundResource(R.color.bg_gray);

        // Step 3 has no following line, so only its image and label are reset.
        progressImages.get(3).setBackgroundResource(R.mipmap.progress3);
        stepLabels.get(3).setText("完成");

        switch (workStatus) {
            // Statuses 4 and -1 share a layout: step 0 uses progress5 with a yellow line and step
            // 1 uses progress4. They differ only in step 1's label, cancel versus rejected, and
            // steps 2 and 3 keep the reset look.
            case 4:
                progressImages.get(0).setBackgroundResource(R.mipmap.progress5);
                stepLabels.get(0).setText("新建");
                stepLines.get(0).setBackgroundResource(R.color.yellow);

                progressImages.get(1).setBackgroundResource(R.mipmap.progress4);
                stepLabels.get(1).setText("取消");
                break;
            // Status 3 is the only case that sets every image to progress1 and all three lines
            // green.
            case 3:
                progressImages.get(0).setBackgroundResource(R.mipmap.progress1);
                stepLabels.get(0).setText("新建");
                stepLines.get(0).setBackgroundResource(R.color.green);

                progressImages.get(1).setBackgroundResource(R.mipmap.progress1);
                stepLabels.get(1).setText("进行中");
                stepLines.get(1).setBackgroundResource(R.color.green);

                progressImages.get(2).setBackgroundResource(R.mipmap.progress1);
                stepLabels.get(2).setText("验收中");
                stepLines.get(2).setBackgroundResource(R.color.green);

                progressImages.get(3).setBackgroundResource(R.mipmap.progress1);
                stepLabels.get(3).setText("完成");
                break;
            case 2:
                progressImages.get(0).setBackgroundResource(R.mipmap.progress1);
                stepLabels.get(0).setText("新建");
                stepLines.get(0).setBackgroundResource(R.color.green);

                progressImages.get(1).setBackgroundResource(R.mipmap.progress1);
                stepLabels.get(1).setText("进行中");
                stepLines.get(1).setBackgroundResource(R.color.green);

                progressImages.get(2).setBackgroundResource(R.mipmap.progress2);
                stepLabels.get(2).setText("验收中");
                break;
            case 1:
                progressImages.get(0).setBackgroundResource(R.mipmap.progress1);
                stepLabels.get(0).setText("新建");
                stepLines.get(0).setBackgroundResource(R.color.green);

                progressImages.get(1).setBackgroundResource(R.mipmap.progress2);
                stepLabels.get(1).setText("进行中");
                break;
            // Status 0 changes only the first image; all lines remain gray.
            case 0:
            (progressImages.get(0)).setBackgroundResource(R.mipmap.progress2);
            stepLabels.get(0).setText("新建");
                break;
            case -1:
                progressImages.get(0).setBackgroundResource(R.mipmap.progress5);
                stepLabels.get(0).setText("新建");
                stepLines.get(0).setBackgroundResource(R.color.yellow);

                progressImages.get(1).setBackgroundResource(R.mipmap.progress4);
                stepLabels.get(1).setText("被驳回");
                break;
        }
    }
}
