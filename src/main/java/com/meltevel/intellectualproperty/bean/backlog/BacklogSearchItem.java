/*
 * Builds the rows of a mixed backlog search list. Each row comes from one static factory that
 * fixes its itemType and fills only the matching payload field. Header and footer rows carry a
 * title and their backlogType. Divider rows carry nothing. Content rows wrap one job, article,
 * member application, patrol task or visitor reservation and set the matching backlogType. All
 * fields are private with getters only, so a row cannot change after it is created.
 */
package com.meltevel.intellectualproperty.bean.backlog;

import com.meltevel.intellectualproperty.bean.Article;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;
import com.meltevel.intellectualproperty.bean.visitor.VisitorReservation;

import java.io.Serializable;

/**
 * 待办搜索"综合内容"列表的一行，itemType 决定行的样式和内容
 */
public class BacklogSearchItem implements Serializable {

    private int itemType;
    private String title;
    private BacklogType backlogType;
    /**
     * At most one payload field is non-null for a given row, and the getters for the others return
     * null, so callers should switch on itemType before reading one.
     */
    private JobBean job;
    private Article article;
    private MemberApplyBean memberApply;
    private PatrolMgTask patrolTask;
    private VisitorReservation visitorReservation;

    /**
     * Values 1 to 8 are all distinct. A new row kind needs a new constant and a factory that sets
     * it.
     */
    public static final int TYPE_HEADER = 1;
    /** "查看更多"，点击切换到 backlogType 的标签 */
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_DIVIDER = 3;
    public static final int TYPE_WORK_ORDER = 4;
    public static final int TYPE_ARTICLE = 5;
    public static final int TYPE_MEMBER_REG = 6;
    public static final int TYPE_PATROL_TASK = 7;
    public static final int TYPE_VISITOR_RESERVATION = 8;

    /**
     * Private, so the factories are the only way to make a row, and itemType always matches the
     * fields they fill.
     */
    private BacklogSearchItem(int itemType) {
        this.itemType = itemType;
    }

    public static BacklogSearchItem createHeader(String title, BacklogType type) {
        BacklogSearchItem item = new BacklogSearchItem(TYPE_HEADER);
        item.title = title;
        item.backlogType = type;
        return item;
    }

    public static BacklogSearchItem createFooter(String title, BacklogType type) {
        BacklogSearchItem item = new BacklogSearchItem(TYPE_FOOTER);
        item.title = title;
        item.backlogType = type;
        return item;
    }

    /**
     * Divider rows have a null title and a null backlogType, unlike every other kind.
     */
    public static BacklogSearchItem createDivider() {
        return new BacklogSearchItem(TYPE_DIVIDER);
    }

    /**
     * Content factories do not check their argument: a null job still yields a TYPE_WORK_ORDER row
     * whose getJob returns null.
     */
    public static BacklogSearchItem createWorkOrder(JobBean job) {
        BacklogSearchItem item = new BacklogSearchItem(TYPE_WORK_ORDER);
        item.job = job;
        item.backlogType = BacklogType.WorkOrder;
        return item;
    }

    public static BacklogSearchItem createArticle(Article article) {
        BacklogSearchItem item = new BacklogSearchItem(TYPE_ARTICLE);
        item.article = article;
        item.backlogType = BacklogType.Article;
        return item;
    }

    public static BacklogSearchItem createMemberReg(MemberApplyBean memberApply) {
        BacklogSearchItem item = new BacklogSearchItem(TYPE_MEMBER_REG);
        item.memberApply = memberApply;
        item.backlogType = BacklogType.MemberReg;
        return item;
    }

    public static BacklogSearchItem createPatrolTask(PatrolMgTask patrolTask) {
        BacklogSearchItem item = new BacklogSearchItem(TYPE_PATROL_TASK);
        item.patrolTask = patrolTask;
        // Patrol-task rows map to BacklogType.Patrol, whose name differs from the row constant, so
        // rely on this mapping rather than on matching names.
        item.backlogType = BacklogType.Patrol;
        return item;
    }

    public static BacklogSearchItem createVisitorReservation(VisitorReservation reservation) {
        BacklogSearchItem item = new BacklogSearchItem(TYPE_VISITOR_RESERVATION);
        item.visitorReservation = reservation;
        item.backlogType = BacklogType.VisitorReservation;
        return item;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public BacklogType getBacklogType() {
        return backlogType;
    }

    public JobBean getJob() {
        return job;
    }

    public Article getArticle() {
        return article;
    }

    public MemberApplyBean getMemberApply() {
        return memberApply;
    }

    public PatrolMgTask getPatrolTask() {
        return patrolTask;
    }

    public VisitorReservation getVisitorReservation() {
        return visitorReservation;
    }
}
