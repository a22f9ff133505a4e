/*
 * Draws a vertical timeline beside each row of a RecyclerView from a list of track entries.
 * getItemOffsets reserves a left gutter and a top gap for every row. onDraw paints, for each
 * visible child, a circle node, line segments above and below it, and the entry's date and time in
 * the gutter. Node size and color depend on nodeType and on whether the child is the first visible
 * one. The paints are built once in the constructor, while nodeRadius is rewritten for each row
 * during drawing.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.JobTrackBean;
import com.meltevel.intellectualproperty.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Fixed pixel sizes set in the constructor: a 350 left gutter, a 50 top gap and a default
     * radius of 15.
     */
    private int topOffset;
    private int leftOffset;
    private int nodeRadius;
    private Paint nodePaint;
    /**
     * Highlight paint, used only for the first visible child when its nodeType is 0 or 1.
     */
    private Paint currentNodePaint;
    private Paint linePaint;
    private Paint datePaint;
    private Paint hourPaint;
    private List<JobTrackBean> trackList;

    public DividerItemDecoration(Context context, List<JobTrackBean> trackList) {

        nodePaint = new Paint();

        //空心圆
        nodePaint.setStyle(Paint.Style.STROKE);
        nodePaint.setColor(context.getResources().getColor(R.color.color_999999));
        nodePaint.setAntiAlias(false);
        nodePaint.setStrokeWidth(4);

        currentNodePaint = new Paint();

        //空心圆
        currentNodePaint.setStyle(Paint.Style.STROKE);
        currentNodePaint.setColor(context.getResources().getColor(R.color.color_face_state));
        currentNodePaint.setAntiAlias(false);
        currentNodePaint.setStrokeWidth(4);


        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.color_999999));
        linePaint.setStrokeWidth(2);

        hourPaint = new Paint();
        hourPaint.setColor(context.getResources().getColor(R.color.color_333333));
        hourPaint.setTextSize(40);


        datePaint = new Paint();
        datePaint.setColor(context.getResources().getColor(R.color.color_999999));
        datePaint.setTextSize(45);

        leftOffset = 350;
        topOffset = 50;
        nodeRadius = 15;

        this.trackList = trackList;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Every row gets 350 px on the left and 50 px on top; the right value of -50 lets the row
        // extend 50 px past the right edge.
        outRect.set(leftOffset, topOffset, -50, 0);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (trackList != null && trackList.size() > 0) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // leftOffset/20 is integer division (350/20 = 17), so the node sits 17 px left of
                // the child; a child left of 350 gives cx 333.
                float cx = child.getLeft() - leftOffset/20;

                float cy;

                // Node types 0 and 1 get radius 15; all other types get 8.
                if (trackList.get(i).getNodeType() == 1 || trackList.get(i).getNodeType() == 0) {
                    nodeRadius = 15;
                } else {
                    nodeRadius = 8;
                }

                // Places the node's bottom topOffset below the child's top: with the child top at
                // 100 and radius 15, cy is 135.
                cy = child.getTop() + topOffset - nodeRadius;

                if (trackList.get(i).getNodeType() == 1 || trackList.get(i).getNodeType() == 0) {
                    if (i == 0) {
                        c.drawCircle(cx, cy, nodeRadius, currentNodePaint);
                    } else {
                        c.drawCircle(cx, cy, nodeRadius, nodePaint);
                    }

                }else {
                    c.drawCircle(cx, cy, nodeRadius, nodePaint);
                }


                float lineSty;
                // The upper segment runs from the top of the row's reserved gap down to the node,
                // and the lower one runs from the node to the row's bottom, so consecutive rows
                // join into one line.
                lineSty = child.getTop() - topOffset;
                c.drawLine(cx, lineSty, cx, cy - nodeRadius, linePaint);

                float lineDowny;
                lineDowny = cy + nodeRadius;
                c.drawLine(cx, lineDowny, cx, child.getBottom(), linePaint);

                parent.getChildAdapterPosition(child);

                //时间
                float tx;
                // 350 * 5 / 6 is 291 in integer math, so the text starts 291 px left of the child,
                // inside the gutter.
                tx = child.getLeft() - leftOffset * 5 / 6;

                float ay;
                ay = cy - nodeRadius;

                String timeStr = trackList.get(i).getTime();
                // The time is taken as seconds since the epoch and must parse as a long; empty or
                // "0" values draw no text.
                if (!TextUtils.isEmpty(timeStr)&&!timeStr.equals("0")){
                    SimpleDateFormat formatdate = new SimpleDateFormat("yyyy-MM-dd");
                    String date=formatdate.format(new Date(Long.parseLong( timeStr)*1000L));

                    SimpleDateFormat formathour = new SimpleDateFormat("HH:mm");
                    String hour=formathour.format(new Date(Long.parseLong(timeStr)*1000L));

                    LogUtil.error("DividerItemDecorationNodeName" + trackList.get(i).getNodeName());
                    LogUtil.error("DividerItemDecorationsdate" + date);
                    LogUtil.error("DividerItemDecorationshour" + hour);

                    // Drawn relative to the node's top: the hour 20 px below it and the date 65 px
                    // below it, so the hour appears above the date.
                    c.drawText(date, tx, ay + 65, datePaint);
                    c.drawText(hour, tx, ay + 20, hourPaint);

                }


            }
        }


    }

}
