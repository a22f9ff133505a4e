/*
 * Holds the grouped backlog search response as five independent lists, one per item kind. Their
 * element types match the payload types of BacklogSearchItem. The class itself only stores the
 * lists and returns them.
 */
package com.meltevel.intellectualproperty.bean.backlog;

import com.meltevel.intellectualproperty.bean.Article;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;
import com.meltevel.intellectualproperty.bean.visitor.VisitorReservation;

import java.io.Serializable;
import java.util.List;

/**
 * 待办搜索结果（searchTasksByKeyword），每类一个列表
 */
public class BacklogSearchResult implements Serializable {

    /**
     * Any list may be null when unset. The getters return the stored reference as-is, so a caller
     * must check for null before iterating, and changes made through a returned list change this
     * object's contents.
     */
    private List<JobBean> jobList;
    private List<PatrolMgTask> patrolTaskList;
    private List<MemberApplyBean> memberApplyList;
    private List<Article> articleList;
    private List<VisitorReservation> visitorReservationList;

    public List<JobBean> getJobList() {
        return jobList;
    }

    public void setJobList(List<JobBean> jobList) {
        this.jobList = jobList;
    }

    public List<PatrolMgTask> getPatrolTaskList() {
        return patrolTaskList;
    }

    public void setPatrolTaskList(List<PatrolMgTask> patrolTaskList) {
        this.patrolTaskList = patrolTaskList;
    }

    public List<MemberApplyBean> getMemberApplyList() {
        return memberApplyList;
    }

    public void setMemberApplyList(List<MemberApplyBean> memberApplyList) {
        this.memberApplyList = memberApplyList;
    }

    public List<Article> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<Article> articleList) {
        this.articleList = articleList;
    }

    public List<VisitorReservation> getVisitorReservationList() {
        return visitorReservationList;
    }

    public void setVisitorReservationList(List<VisitorReservation> visitorReservationList) {
        this.visitorReservationList = visitorReservationList;
    }
}
