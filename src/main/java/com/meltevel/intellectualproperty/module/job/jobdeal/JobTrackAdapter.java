/*
 * Shows a job's progress timeline, one row per JobTrackBean, with node name, content, tips, a
 * picture preview and a connector line. onBindViewHolder fills each row. Empty or literal "null"
 * texts become blank. The tips of a 处理 node that contain a marker are reformatted into red HTML
 * plus an opinion line. The first picture is loaded with Glide, and a tap on it opens
 * ImagePagerActivity at index 0 with all the picture URLs. The colours of the node label follow
 * stateType.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.JobTrackBean;
import com.meltevel.intellectualproperty.module.photoview.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class JobTrackAdapter extends RecyclerView.Adapter<JobTrackAdapter.JobTrackViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Kept by reference, not copied, so the caller's later changes show once the adapter is
     * notified.
     */
    private List<JobTrackBean> beans;

    public JobTrackAdapter(Context context, List<JobTrackBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * 打开图片查看器
     *
     * @param position
     * @param urls
     */
    protected void openImagePager(int position, ArrayList<String> urls) {
        // The URL list and start index are passed as extras under image_urls and image_index, so
        // the viewer has to read the same keys.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(JobTrackViewHolder holder, int position) {
        if (beans != null && beans.size() > 0) {
            // A new listener is set on every bind because holders are reused. It captures
            // position, so it opens the pictures of the bean bound last.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> imgUrls = new ArrayList<>();
                    if (beans.get(position).getPicList() != null && beans.get(position).getPicList().size() > 0) {
                        imgUrls.addAll(beans.get(position).getPicList());
                        // The viewer opens at index 0, the same picture shown as the preview.
                        openImagePager(0, imgUrls);
                    }
                }
            });

            // Missing text or the literal string "null" is cleared, so a reused row never keeps
            // the previous bean's node name.
            if (!TextUtils.isEmpty(beans.get(position).getNodeName())
                    && !beans.get(position).getNodeName().equals("null")) {
                holder.nodeNameText.setText(beans.get(position).getNodeName());
            } else {
                holder.nodeNameText.setText("");
            }

            if (!TextUtils.isEmpty(beans.get(position).getContent())
                    && !beans.get(position).getContent().equals("null")) {
                holder.contentText.setText(beans.get(position).getContent());
            } else {
                holder.contentText.setText("");
            }

            // Only a node named 处理 whose tips contain the marker gets red formatting. All other
            // rows show the tips unchanged.
            if (!TextUtils.isEmpty(beans.get(position).getNodeName())
                    && !beans.get(position).getNodeName().equals("null")
                    && beans.get(position).getNodeName().equals("处理")) {
                String content = beans.get(position).getTips();
                if (!TextUtils.isEmpty(content) && content.contains("!$deliyun#")) {
                    // A tip shorter than 19 characters makes substring throw; the catch then
                    // shows the tips as given.
                    try {
                        // Longer tips keep characters 15 to 18 in red and add the text from index
                        // 30 on as 处理意见. For example, a 40-character tip gives 4 red characters
                        // and a 10-character opinion line.
                        if (content.length() > 29) {
                            String color = "<font color = '#FF0000'>";
                            String colorEnd = "</font>";
                            String htmlText = color + content.substring(15, 19) + colorEnd;
                            htmlText += "<br/>处理意见:" + content.substring(30, content.length());
                            holder.tipsText.setText(Html.fromHtml(htmlText));
                        } else {
                            // Tips of 19 to 29 characters show only the four red characters, with
                            // no opinion line.
                            String color = "<font color = '#FF0000'>";
                            String colorEnd = "</font>";
                            String htmlText = color + content.substring(15, 19) + colorEnd;
                            holder.tipsText.setText(Html.fromHtml(htmlText));
                        }
                    } catch (Exception ex) {
                        holder.tipsText.setText(beans.get(position).getTips());
                    }
                } else {
                    holder.tipsText.setText(beans.get(position).getTips());
                }
            } else {
                holder.tipsText.setText(beans.get(position).getTips());
            }

            // The preview shows the first picture, with a camera placeholder while it loads. The
            // count label gives the total; for example, three pictures read 共3张,点击可查看.
            if (beans.get(position).getPicList() != null && beans.get(position).getPicList().size() > 0) {
                holder.imagesLayout.setVisibility(View.VISIBLE);
                holder.countText.setText("共" + beans.get(position).getPicList().size() + "张,点击可查看");
                RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(context).load(beans.get(position).getPicList().get(0));
                builder.placeholder(R.mipmap.camera);
                builder.into(holder.imageView);
            } else {
                // Hiding the block stops a reused row from showing the previous bean's pictures.
                holder.imagesLayout.setVisibility(View.GONE);
            }

            // The connector line shows only for node types 3 and 0, and never on the last row; in
            // a 4-row list, row 3 has no line whatever its type.
            if ((beans.get(position).getNodeType() == 3 || beans.get(position).getNodeType() == 0) && position != beans.size() - 1) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }

            // stateType 1 gives white text on red, 2 gives the main text colour on grey, and any
            // other value gives white on yellow.
            if (beans.get(position).getStateType() == 1) {
                holder.nodeNameText.setTextColor(Color.WHITE);
                holder.nodeNameText.setBackground(context.getResources().getDrawable(R.drawable.shape_red_bg));
            } else if (beans.get(position).getStateType() == 2) {
                holder.nodeNameText.setTextColor(context.getResources().getColor(R.color.color_main_text));
                holder.nodeNameText.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_bg));
            } else {
                holder.nodeNameText.setTextColor(Color.WHITE);
                holder.nodeNameText.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_bg));
            }

        }
    }

    public interface OnTrackClickListener {
        void onPhotosClick(String id, ArrayList<String> picList);
    }

    private OnTrackClickListener listener = null;

    public void setOnTrackClickListener(OnTrackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public JobTrackViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_jobdetail, viewGroup, false);
        JobTrackViewHolder viewHolder = new JobTrackViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            v.getId();
        }
    }

    public class JobTrackViewHolder extends RecyclerView.ViewHolder {

        TextView nodeNameText, contentText, tipsText, countText;
        LinearLayout imagesLayout;
        View lineView;
        ImageView imageView;

        /**
         * Views are looked up once per holder and reused across binds.
         */
        public JobTrackViewHolder(View itemView) {
            super(itemView);
            nodeNameText = itemView.findViewById(R.id.nodeName_tv);
            contentText = itemView.findViewById(R.id.content_tv);
            tipsText = itemView.findViewById(R.id.tips_tv);
            imageView = itemView.findViewById(R.id.img_iv);
            imagesLayout = itemView.findViewById(R.id.ll_images);
            countText = itemView.findViewById(R.id.count_tv);
            lineView = itemView.findViewById(R.id.view_line);
        }
    }
}
