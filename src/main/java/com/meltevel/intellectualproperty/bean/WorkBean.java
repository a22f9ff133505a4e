/*
 * Carries one work order: the ids of the order, unit, publisher, receiver, sender and handler; the
 * title, content and grade; the planned and send date ranges; and the stage, state and type codes.
 * It also holds the planned, finish, create, start and over times as longs, the address, repair id
 * and contact phone, the follower ids as one String, and four separate checked flags. The picture
 * and message lists start empty, the other object fields start null, and the numbers and flags
 * start at 0 or false. Accessors read and write the fields directly with no checks, and the class
 * can be passed through Java serialization.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkBean implements Serializable {
    /**
     * Holds the fully qualified class name, read from the Class object when the class loads.
     */
    public static String TAG = WorkBean.class.getName();

    private long id;
    private long punitId;
    private long pmid;//发布人id
    private String content;//工单内容
    private long grade;
    private long recPmid;
    /**
     * These four bounds share one declaration but are separate longs that each default to 0.
     * Nothing here requires a begin value to be no later than its end.
     */
    private long planDateBegin, planDateEnd, sendDateBegin, sendDateEnd;
    private String pmMobile;
    /**
     * stage, state and type are separate int codes, and none is derived from the others in this
     * class.
     */
    private int stage;
    private int state;
    private int type; // 问题类型
    private long planDate;
    private long finishDate;
    private long createDate;
    private String sendPmName;
    private long sendPmid;

    private String title;

    private int peopleType;
    /**
     * Kept as an int rather than a boolean, so any integer the setter receives is stored
     * unchanged.
     */
    private int isHandle;

    private long dealPmuid;
    /**
     * This single path is stored independently of the imgs list, and neither value is derived from
     * the other.
     */
    private String imgPath;

    /**
     * The lists start as empty ArrayLists, and getImgs and getMsgs return these same objects, so a
     * caller's changes show up in this bean. setImgs and setMsgs replace the lists with whatever
     * is passed, including null.
     */
    private List<PicBean> imgs = new ArrayList<>();
    private List<MsgBean> msgs = new ArrayList<>();

    private long startTime; // 到达该工单地点时间
    private long overTime; // 完成时间

    private String addr;

    private long repairId; // 报修id
    private String tel; // 报修人联系电话

    private String pmName;

    /**
     * All follower ids sit in one String, and this class does no splitting or parsing of it.
     */
    private String followerIds;

    private String recPmName;//工单待接收人的名字
    private int wtid;//工单流程编号
    /**
     * The four flags start false and are independent of each other. Their getters keep the is
     * prefix (isChecked1 and so on), while the setters drop it (setChecked1 and so on).
     */
    private boolean isChecked1;
    private boolean isChecked2;
    private boolean isChecked3;
    private boolean isChecked4;

    public String getAddr() {
        return addr;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getDealPmuid() {
        return dealPmuid;
    }

    public long getFinishDate() {
        return finishDate;
    }

    public String getFollowerIds() {
        return followerIds;
    }

    public long getGrade() {
        return grade;
    }

    public long getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public List<PicBean> getImgs() {
        return imgs;
    }

    public int getIsHandle() {
        return isHandle;
    }

    public List<MsgBean> getMsgs() {
        return msgs;
    }

    public long getOverTime() {
        return overTime;
    }

    public int getPeopleType() {
        return peopleType;
    }

    public long getPlanDate() {
        return planDate;
    }

    public long getPlanDateBegin() {
        return planDateBegin;
    }

    public long getPlanDateEnd() {
        return planDateEnd;
    }

    public String getPmMobile() {
        return pmMobile;
    }

    public String getPmName() {
        return pmName;
    }

    public long getPmid() {
        return pmid;
    }

    public long getPunitId() {
        return punitId;
    }

    public String getRecPmName() {
        return recPmName;
    }

    public long getRecPmid() {
        return recPmid;
    }

    public long getRepairId() {
        return repairId;
    }

    public long getSendDateBegin() {
        return sendDateBegin;
    }

    public long getSendDateEnd() {
        return sendDateEnd;
    }

    public String getSendPmName() {
        return sendPmName;
    }

    public long getSendPmid() {
        return sendPmid;
    }

    public int getStage() {
        return stage;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public String getTel() {
        return tel;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getWtid() {
        return wtid;
    }

    public boolean isChecked1() {
        return isChecked1;
    }

    public boolean isChecked2() {
        return isChecked2;
    }

    public boolean isChecked3() {
        return isChecked3;
    }

    public boolean isChecked4() {
        return isChecked4;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Assigns without this. because the parameter name differs from the field name.
     */
    public void setChecked1(boolean checked1) {
        isChecked1 = checked1;
    }

    public void setChecked2(boolean checked2) {
        isChecked2 = checked2;
    }

    public void setChecked3(boolean checked3) {
        isChecked3 = checked3;
    }

    public void setChecked4(boolean checked4) {
        isChecked4 = checked4;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDealPmuid(long dealPmuid) {
        this.dealPmuid = dealPmuid;
    }

    public void setFinishDate(long finishDate) {
        this.finishDate = finishDate;
    }

    public void setFollowerIds(String followerIds) {
        this.followerIds = followerIds;
    }

    public void setGrade(long grade) {
        this.grade = grade;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgs(List<PicBean> imgs) {
        this.imgs = imgs;
    }

    public void setIsHandle(int isHandle) {
        this.isHandle = isHandle;
    }

    public void setMsgs(List<MsgBean> msgs) {
        this.msgs = msgs;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public void setPeopleType(int peopleType) {
        this.peopleType = peopleType;
    }

    public void setPlanDate(long planDate) {
        this.planDate = planDate;
    }

    public void setPlanDateBegin(long planDateBegin) {
        this.planDateBegin = planDateBegin;
    }

    public void setPlanDateEnd(long planDateEnd) {
        this.planDateEnd = planDateEnd;
    }

    public void setPmMobile(String pmMobile) {
        this.pmMobile = pmMobile;
    }

    public void setPmName(String pmName) {
        this.pmName = pmName;
    }

    public void setPmid(long pmid) {
        this.pmid = pmid;
    }

    public void setPunitId(long punitId) {
        this.punitId = punitId;
    }

    public void setRecPmName(String recPmName) {
        this.recPmName = recPmName;
    }

    public void setRecPmid(long recPmid) {
        this.recPmid = recPmid;
    }

    public void setRepairId(long repairId) {
        this.repairId = repairId;
    }

    public void setSendDateBegin(long sendDateBegin) {
        this.sendDateBegin = sendDateBegin;
    }

    public void setSendDateEnd(long sendDateEnd) {
        this.sendDateEnd = sendDateEnd;
    }

    public void setSendPmName(String sendPmName) {
        this.sendPmName = sendPmName;
    }

    public void setSendPmid(long sendPmid) {
        this.sendPmid = sendPmid;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWtid(int wtid) {
        this.wtid = wtid;
    }

    @Override
    public String toString() {
        // Prints only a subset of the fields in a fixed order. The lists, addr, tel, pmMobile,
        // pmName, imgPath, type, state, isHandle, peopleType, startTime, overTime, repairId,
        // dealPmuid and the checked flags don't appear in the output. String fields are wrapped in
        // single quotes, except followerIds, which is printed bare.
        return "WorkBean{" +
                "id=" + id +
                ", punitId=" + punitId +
                ", pmid=" + pmid +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", grade=" + grade +
                ", recPmid=" + recPmid +
                ", recPmName='" + recPmName + '\'' +
                ", planDateBegin=" + planDateBegin +
                ", planDateEnd=" + planDateEnd +
                ", sendDateBegin=" + sendDateBegin +
                ", sendDateEnd=" + sendDateEnd +
                ", stage=" + stage +
                ", planDate=" + planDate +
                ", finishDate=" + finishDate +
                ", createDate=" + createDate +
                ", wtid=" + wtid +
                ", sendPmName='" + sendPmName + '\'' +
                ", sendPmid=" + sendPmid +
                ", followerIds=" + followerIds +
                '}';
    }
}
