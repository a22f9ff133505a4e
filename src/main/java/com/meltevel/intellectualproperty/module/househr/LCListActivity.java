/*
 * Lets the user set floor numbers for each door channel passed in under "selectLcList" and hands
 * the edited list back. initData copies the incoming channels into the activity's list, and
 * SelectAdapter is given that same list. Tapping a row or its floor label opens a dialog that
 * writes the typed floor text back into that channel. The title-bar right button puts the same
 * list in the result under "DoorChaneLC" with result code 108 and finishes, so the result carries
 * every edit made in the dialog.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.unit.DoorChannel;
import com.meltevel.intellectualproperty.utils.KeyboardUtils;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;

public class LCListActivity extends AppActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private SelectAdapter adapter;
    /**
     * The activity owns this list and passes it to the adapter as is, so setFnums calls made in
     * the dialog show in both the rows and the returned intent.
     */
    private ArrayList<DoorChannel> channels = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_workgroup;
    }

    @Override
    public void initData() {
        // Without the extra the list stays empty and the adapter shows no rows. The cast expects
        // the extra to be an ArrayList of DoorChannel.
        if (getIntent() != null && getIntent().hasExtra("selectLcList")) {
            channels.addAll((ArrayList<DoorChannel>) getIntent().getSerializableExtra("selectLcList"));
        }
        adapter = new SelectAdapter(channels);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        mTitleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open soft keyboard is closed before the result is set and the activity
                // finishes.
                hideKeyboard();

                Intent intent = new Intent();
                // The list object itself goes into the intent, with every floor value set through
                // the dialog.
                intent.putExtra("DoorChaneLC", channels);
                setResult(108, intent);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        setTitleText("授权楼层");
        setTitleRightText("确定");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, 0));
        recyclerview.setLayoutManager(layoutManager);
    }

    public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The constructor replaces this with its argument, so it refers to the activity's list
         * rather than holding a copy.
         */
        private ArrayList<DoorChannel> channels = new ArrayList<>();

        public SelectAdapter(ArrayList<DoorChannel> channels) {
            // A null list is rejected here, so after construction getItemCount only ever sees a
            // non-null list.
            if (channels == null) {
                throw new IllegalArgumentException("数据为空");
            }
            this.channels = channels;
        }

        @Override
        public int getItemCount() {
            return channels == null ? 0 : channels.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

            // The building name is shown as a prefix only when it is non-empty and not the literal
            // text "null". For example, building "A" and channel "East" give "A--East"; otherwise
            // only the channel name is shown.
            if (!TextUtils.isEmpty(channels.get(position).getBuName()) && !channels.get(position).getBuName().equals("null")) {
                ((ListItemViewHolder) viewHolder).nameTv.setText(channels.get(position).getBuName() + "--" + channels.get(position).getDcName());
            } else {
                ((ListItemViewHolder) viewHolder).nameTv.setText(channels.get(position).getDcName());
            }


            ((ListItemViewHolder) viewHolder).lcTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The floor label and the whole row both open the dialog for the position
                    // captured when the row was bound.
                    showFnumsDialog(position);
                }
            });

            ((ListItemViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFnumsDialog(position);
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.item_lc, viewGroup, false);
            return new ListItemViewHolder(view);
        }

        public class ListItemViewHolder extends RecyclerView.ViewHolder {

            TextView nameTv, lcTv;

            ListItemViewHolder(View view) {
                super(view);
                nameTv = (TextView) view.findViewById(R.id.name_tv);
                lcTv = (TextView) view.findViewById(R.id.tv_lc);
            }
        }
    }

    /**
     * One dialog is reused for every tap, but its content view is inflated again on each show, so
     * the fields belong to the row just tapped.
     */
    private Dialog dialog;

    private void showFnumsDialog(int position) {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.CustomDialogStyle);
        }
        dialog.show();

        // The listener is set again on each show. However the dialog closes, the keyboard is
        // hidden.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideKeyboard();
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(this, R.layout.dialog_stairs_input, null);
        window.setContentView(view);
        TextView floorBt = (TextView) view.findViewById(R.id.stairs_floor_bt);
        TextView cancleTv = (TextView) view.findViewById(R.id.stairs_floor_cancle);
        EditText floorEdt = (EditText) view.findViewById(R.id.edit_text);

        // Pre-fills the stored floor value so editing starts from it. An empty value leaves the
        // field blank.
        if (!TextUtils.isEmpty(channels.get(position).getFnums())) {
            floorEdt.setText(channels.get(position).getFnums());
        }

        // The keyboard is requested 300 ms after show, through the activity's handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(floorEdt);
            }
        }, 300);

        floorBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String floor = floorEdt.getText().toString().trim();
                // Dots become commas, so input "3.5.7" is stored as "3,5,7". The trimmed text is
                // stored even when it is empty, which clears the channel's floor value.
                String fnums = floor.replaceAll("\\.", ",");
                channels.get(position).setFnums(fnums);
                dialog.dismiss();
                hideKeyboard();
            }
        });


        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                hideKeyboard();
            }
        });
    }


    /**
     * Handler on the thread that creates the activity. It is used only for the delayed keyboard
     * request.
     */
    Handler handler = new Handler();
}
