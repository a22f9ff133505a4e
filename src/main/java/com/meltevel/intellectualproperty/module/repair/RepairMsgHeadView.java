/*
 * Builds a header view for a repair message list showing the repair type, phone, description,
 * creation time and a five-column picture grid. The constructor inflates the layout and then finds
 * its children. bindDetail later sets the text and refills the picture list before notifying the
 * grid's adapter. The inflated layout is reached through getView(), not through this LinearLayout.
 */
package com.meltevel.intellectualproperty.module.repair;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.PicBean;
import com.meltevel.intellectualproperty.bean.RepairDetail;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RepairMsgHeadView extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;
    private View headView;

    TextView timeText;
    TextView contentText;
    RecyclerView picGrid;
    private MsgImgAdapter picAdapter;
    /**
     * The same list object is handed to MsgImgAdapter and refilled in place by bindDetail.
     */
    private List<PicBean> picList;
    private RepairDetail detail = new RepairDetail();
    private String infoText;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
        }
    };

    public RepairMsgHeadView(Context context) {
        super(context);
        this.picList = new ArrayList<>();
        this.context = context;
        // The context must be an Activity, or this cast throws a ClassCastException.
        Activity activity = (Activity) context;
        // Inflation must come first because initViews looks up its children inside headView.
        inflateHeadView();
        initViews();
    }

    private void initViews() {
        LinearLayout ll = (LinearLayout) headView.findViewById(R.id.layout_repair_pic);
        ImageView headImg = (ImageView) headView.findViewById(R.id.head_msg_img);
        contentText = (TextView) headView.findViewById(R.id.head_msg_text);
        picGrid = (RecyclerView) headView.findViewById(R.id.head_msg_grid);
        timeText = (TextView) headView.findViewById(R.id.head_msg_time);
        // Five spans in the vertical direction, so pictures fill rows of five.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        picGrid.setLayoutManager(staggeredGridLayoutManager);
        picAdapter = new MsgImgAdapter(picList, R.layout.item_msg_imgs, context, handler);
        picGrid.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged();
    }

    private void inflateHeadView() {
        inflater = LayoutInflater.from(context);
        // With a null parent the layout is not attached to this LinearLayout; callers reach it
        // only through getView().
        headView = inflater.inflate(R.layout.activity_repair_details_msg_head, null);
    }

    public void bindDetail(RepairDetail detail) {
        picList.clear();
        // getImgs() must not be null, since addAll throws a NullPointerException on a null
        // collection.
        picList.addAll(detail.getImgs());
        // repairType 0 and 1 each get their own label; any other value, such as 2 or -1, falls
        // through to public_things.
        if (detail.getRepairType() == 0) {
            infoText = "【类型】" + context.getString(R.string.home_things) + "\n";
        } else if (detail.getRepairType() == 1) {
            infoText = "【类型】" + context.getString(R.string.complain_things) + "\n";
        } else {
            infoText = "【类型】" + context.getString(R.string.public_things) + "\n";
        }
        infoText = infoText + "【电话】" + detail.getRuTel() + "\n";
        // The text has three lines: type, phone, then the description, with no trailing newline.
        infoText = infoText + "【描述】" + detail.getRepairContent();
        contentText.setText(infoText);
        timeText.setText(StringUtils.formatTime(detail.getRepairCreateDate()));
        picAdapter.notifyDataSetChanged();
    }

    public View getView() {
        return headView;
    }
}
