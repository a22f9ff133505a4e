/*
 * Shows the details of one visitor car authorization and lets the user dial the visitor's phone
 * number. The params map is built in onPresenterReady from the current user's punitId and the "Id"
 * intent extra. onResume passes that map to the presenter's fetchCarInfo. The loaded bean comes
 * back through onCarLoaded and is posted to a Handler. The Handler fills or hides each labelled
 * row.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.VisitorCarBean;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.HashMap;

public class VisitorCarDetailActivity extends BaseMvpActivity<VisitorCarView, VisitorCarPresenter, BaseEvent> implements VisitorCarView {

    @BindView(R.id.host_name_tv)
    TextView host_name_tv;
    @BindView(R.id.host_address)
    TextView host_address;
    @BindView(R.id.author_time)
    TextView author_time;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.car_num_tv)
    TextView car_num_tv;
    @BindView(R.id.peoplenum_tv)
    TextView peoplenum_tv;
    @BindView(R.id.phone_iv)
    ImageView phone_iv;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_room)
    LinearLayout ll_room;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_name2)
    LinearLayout ll_name2;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_vistorCount)
    LinearLayout ll_vistorCount;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    /**
     * Built once in onPresenterReady and reused by every onResume fetch, so each fetch sends
     * whatever map exists when onResume runs.
     */
    private HashMap<String, String> params;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitorcar_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setTitleText("访客车辆详情");
    }

    @Override
    public void initListener() {
        phone_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL opens the dialer with the number filled in but places no call, so no
                // call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Reads the number back from phone_tv, not from the bean. If the phone row was
                // hidden, this uses whatever text the view already held.
                Uri data = Uri.parse("tel:" + phone_tv.getText().toString().trim());
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching in onResume rather than once reloads the details every time the screen returns
        // to the foreground, for example after coming back from the dialer.
        presenter.fetchCarInfo(params);
    }

    @Override
    protected void onPresenterReady() {
        params = new HashMap<>();
        // The punitId comes from the logged-in user. authId is the "Id" extra, which is null when
        // the starter did not supply it.
        params.put("punitId", App.getInstance().getCurrentUser().getPunitId());
        params.put("authId", getIntent().getStringExtra("Id"));
    }

    @Override
    protected VisitorCarPresenter createPresenter() {
        return new VisitorCarPresenter(this,this);
    }

    @Override
    public void onError(String msg) {
        showToast2(msg);
    }
    // Each row is shown only when its value is present and not the literal "null".
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only onCarLoaded posts to this handler, and it posts only non-null beans, so obj is
            // always a VisitorCarBean here.
            VisitorCarBean carBean= (VisitorCarBean) msg.obj;
            if (!TextUtils.isEmpty( carBean.getPname())&&!carBean.getPname().equals("null")){
                ll_name.setVisibility(View.VISIBLE);
                host_name_tv.setText(carBean.getPname());
            }else{
                ll_name.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty( carBean.getHinfo())&&!carBean.getHinfo().equals("null")){
                ll_room.setVisibility(View.VISIBLE);
                host_address.setText(carBean.getHinfo());
            }else{
                ll_room.setVisibility(View.GONE);
            }
            // Besides empty and "null", a createDate of "0" also hides the time row. For example,
            // "1700000000000" is shown, but "0" leaves ll_time GONE.
            if (!TextUtils.isEmpty( carBean.getCreateDate())&&!carBean.getCreateDate().equals("null")&&!carBean.getCreateDate().equals("0")){
                ll_time.setVisibility(View.VISIBLE);
                // createDate is read as a long number and formatted by StringUtils.
                author_time.setText(StringUtils.formatDateTime(Long.parseLong(carBean.getCreateDate())));
            }else{
                ll_time.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty( carBean.getVname())&&!carBean.getVname().equals("null")){
                ll_name2.setVisibility(View.VISIBLE);
                name_tv.setText(carBean.getVname());
            }else{
                ll_name2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty( carBean.getMobile())&&!carBean.getMobile().equals("null")){
                ll_phone.setVisibility(View.VISIBLE);
                phone_tv.setText(carBean.getMobile());
            }else{
                ll_phone.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty( carBean.getPeopleNum())&&!carBean.getPeopleNum().equals("null")){
                ll_vistorCount.setVisibility(View.VISIBLE);
                peoplenum_tv.setText(carBean.getPeopleNum());
            }else{
                ll_vistorCount.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty( carBean.getVplateNum())&&!carBean.getVplateNum().equals("null")){
                ll_car.setVisibility(View.VISIBLE);
                car_num_tv.setText(carBean.getVplateNum());
            }else{
                ll_car.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCarLoaded(VisitorCarBean bean) {
        // A null bean is dropped, so the rows keep whatever they showed before. The no-argument
        // Handler is tied to the looper of the thread that created the activity, so the rows are
        // updated on that thread in a later message pass.
        if (bean!=null){
            handler.obtainMessage(0, bean).sendToTarget();
        }
    }
}
