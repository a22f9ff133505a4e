/*
 * Chainable builder over a Context; its setters look up text resources through that Context and
 * return the same builder so calls can be chained.
 */
package com.meltevel.intellectualproperty.patrol.dialog;

import android.content.Context;
import android.content.DialogInterface;

public class CommonDialogBuilder {

    /**
     * Held for the builder's lifetime and used by each setter to turn resource ids into text.
     */
    private Context context;

    public CommonDialogBuilder(Context context) {
        this.context = context;
    }


    //设置确定按钮
    public CommonDialogBuilder setPositiveButton(int positiveTextRes, DialogInterface.OnClickListener onClickListener) {
        String positiveText = (String) context.getText(positiveTextRes);

        return this;
    }

    public CommonDialogBuilder setMessage(int content) {
        String contentText = (String) context.getText(content);
        return this;
    }


}
