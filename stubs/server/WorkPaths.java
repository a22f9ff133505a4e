// Stand-in for the app's API server: work orders (record, list, detail, receive, dispatch, deal, check, evaluate,
// fees), repairs and complaints, work tasks, goods release, the backlog's states and search, accept photos.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static server.AccountPaths.account;
import static server.AccountPaths.punitId;
import static server.AccountPaths.realName;
import static server.ApiServer.on;

final class WorkPaths {

    // work order states (the code is the key the app filters by)
    static final int WAIT_DISPATCH = 11, WAIT_RECEIVE = 1, DEALING = 2, HANG_APPLIED = 3, HUNG = 4,
            WAIT_CHECK = 5, WAIT_EVALUATE = 6, FINISHED = 7, CLOSED = 8, ENDED = 9, CANCELLED = 10;

    private WorkPaths() {
    }

    static Tables t() {
        return ApiServer.tables();
    }

    static String stateName(int state) {
        for (JSONObject s : t().rows("jobStates")) {
            if (s.getIntValue("key") == state) return s.getString("name");
        }
        return "";
    }

    static boolean isAdmin(JSONObject account) {
        return "1".equals(account.getString("isAdmin"));
    }

    private static List<String> ids(JSONObject job, String field) {
        List<String> out = new ArrayList<>();
        JSONArray a = job.getJSONArray(field);
        if (a != null) for (Object o : a) out.add(String.valueOf(o));
        return out;
    }

    private static JSONObject job(Req r) {
        return t().need("jobs", r.need("jobId"), "工单");
    }

    /** Appends a step to the job's track (time in epoch seconds, as the track view reads it). */
    private static void step(JSONObject job, JSONObject account, String state, String note, List<String> pics) {
        JSONArray process = job.getJSONArray("process");
        if (process == null) job.put("process", process = new JSONArray());
        JSONObject p = new JSONObject(true);
        p.put("isDeal", "0");
        p.put("state", state);
        p.put("dealName", account.getString("realName"));
        p.put("nodeName", state);
        p.put("note", note);
        p.put("time", String.valueOf(Tables.now()));
        p.put("picList", pics == null ? new JSONArray() : pics);
        process.add(p);
    }

    private static void setState(JSONObject job, int state) {
        job.put("state", state);
        if (state == WAIT_DISPATCH) {
            job.put("waitPmuids", new JSONArray());
            job.put("dealPmuid", null);
        }
    }

    private static void needState(JSONObject job, Integer... states) {
        if (!Arrays.asList(states).contains(job.getIntValue("state"))) {
            throw ApiError.fail("工单当前状态为" + stateName(job.getIntValue("state")) + "，不能进行此操作");
        }
    }

    private static void needAdmin(JSONObject account) {
        if (!isAdmin(account)) throw ApiError.fail("无权进行此操作");
    }

    private static void needDealer(JSONObject job, JSONObject account) {
        if (!account.getString("pmuid").equals(job.getString("dealPmuid")) && !isAdmin(account)) {
            throw ApiError.fail("您不是该工单的处理人");
        }
    }

    /** The list row of a job (the fields of the app's JobBean). */
    static JSONObject jobRow(JSONObject j) {
        JSONObject o = new JSONObject(true);
        o.put("id", j.getString("id"));
        o.put("jobNo", j.getString("jobNo"));
        o.put("punitId", j.getString("punitId"));
        o.put("busiName", j.getString("busiName"));
        o.put("content", j.getString("content"));
        o.put("addr", j.getString("addr"));
        o.put("unitName", unitName(j.getString("punitId")));
        o.put("submitName", j.getString("submitName"));
        o.put("submitMobile", j.getString("submitMobile"));
        o.put("submitDate", j.getString("submitDate"));
        o.put("currentState", stateName(j.getIntValue("state")));
        o.put("state", j.getIntValue("state"));
        o.put("recordChannel", j.getString("recordChannel"));
        o.put("waitPay", unpaid(j) != null ? 1 : 0);
        o.put("overTimeLevel", j.getIntValue("overTimeLevel"));
        return o;
    }

    static String unitName(String punitId) {
        JSONObject p = t().find("punits", "punitId", punitId);
        return p != null ? p.getString("unitName") : "";
    }

    private static JSONObject unpaid(JSONObject job) {
        for (JSONObject f : t().where("jobFees", f -> Tables.same(f, "jobId", job.getString("id")))) {
            if (!"1".equals(f.getString("payState"))) return f;
        }
        return null;
    }

    /** Jobs that wait for or are dealt with by the account; an administrator has all jobs of the unit. */
    private static boolean mine(JSONObject job, String pmuid) {
        JSONObject a = t().find("accounts", "pmuid", pmuid);
        if (a != null && isAdmin(a)) return true;
        return pmuid.equals(job.getString("dealPmuid")) || ids(job, "waitPmuids").contains(pmuid)
                || pmuid.equals(job.getString("recordPmuid"));
    }

    private static List<JSONObject> sortedJobs(List<JSONObject> rows) {
        rows.sort((x, y) -> Long.compare(y.getLongValue("submitDate"), x.getLongValue("submitDate")));
        return rows;
    }

    private static JSONArray jobPage(List<JSONObject> rows, Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject j : Tables.page(sortedJobs(rows), r.page(), r.size())) out.add(jobRow(j));
        return out;
    }

    /** The buttons the account has on the job in its present state. */
    private static JSONArray buttons(JSONObject job, JSONObject account) {
        String pmuid = account.getString("pmuid");
        boolean admin = isAdmin(account);
        boolean dealer = pmuid.equals(job.getString("dealPmuid"));
        boolean waiting = ids(job, "waitPmuids").contains(pmuid);
        List<String> keys = new ArrayList<>();
        switch (job.getIntValue("state")) {
            case WAIT_DISPATCH:
                if (admin) keys.addAll(Arrays.asList("JOB_BTN_DISPATCH", "JOB_BTN_CANCEL"));
                keys.add("JOB_BTN_WRITEDOWN");
                break;
            case WAIT_RECEIVE:
                if (waiting) keys.addAll(Arrays.asList("JOB_BTN_RECEIVE", "JOB_BTN_TRANSFER"));
                if (admin) keys.addAll(Arrays.asList("JOB_BTN_REDISPATCH", "JOB_BTN_SUP", "JOB_BTN_CANCEL"));
                keys.add("JOB_BTN_WRITEDOWN");
                break;
            case DEALING:
                if (dealer) keys.addAll(Arrays.asList("JOB_BTN_DEAL", "JOB_BTN_APPLY_HANG", "JOB_BTN_BACK", "JOB_BTN_TRANSFER"));
                if (dealer && t().find("jobBusiTypes", "id", job.getString("busiId")) != null
                        && t().find("jobBusiTypes", "id", job.getString("busiId")).getIntValue("charge") == 1) {
                    keys.add("JOB_BTN_CHARGE");
                }
                if (admin) keys.addAll(Arrays.asList("JOB_BTN_SUP", "JOB_BTN_END"));
                keys.add("JOB_BTN_WRITEDOWN");
                break;
            case HANG_APPLIED:
                if (admin) keys.add("JOB_BTN_CHECK_HANG");
                if (dealer) keys.add("JOB_BTN_CANCEL_HANG");
                break;
            case HUNG:
                if (dealer || admin) keys.add("JOB_BTN_CANCEL_HANG");
                break;
            case WAIT_CHECK:
                if (admin) keys.add("JOB_BTN_CHECK");
                break;
            case WAIT_EVALUATE:
                keys.add("JOB_BTN_EVALUATE");
                if (admin) keys.add("JOB_BTN_CLOSE");
                break;
            default:
                break;
        }
        JSONArray out = new JSONArray();
        for (String k : keys) {
            JSONObject b = new JSONObject(true);
            b.put("key", k);
            b.put("name", t().object("jobButtons").getString(k));
            out.add(b);
        }
        return out;
    }

    private static JSONObject detail(JSONObject job, JSONObject account) {
        JSONObject base = new JSONObject(true);
        base.put("currentState", stateName(job.getIntValue("state")));
        base.put("busiName", job.getString("busiName"));
        base.put("jobNo", job.getString("jobNo"));
        base.put("recordChannel", job.getString("recordChannel"));
        base.put("recordName", job.getString("recordName"));
        base.put("submitName", job.getString("submitName"));
        base.put("submitMobile", job.getString("submitMobile"));
        base.put("submitDate", job.getString("submitDate"));
        base.put("unitName", unitName(job.getString("punitId")));
        JSONObject fee = unpaid(job);
        if (fee != null) base.put("unpaidFee", Tables.pick(fee, "money", "payUrl", "feeId"));
        double total = 0;
        for (JSONObject f : t().where("jobFees", f -> Tables.same(f, "jobId", job.getString("id")))) {
            total += f.getDoubleValue("money");
        }
        base.put("totalFee", total == 0 ? "0" : String.format("%.2f", total));
        base.put("ruleUrl", t().object("jobConfig").getString("ruleUrl"));

        JSONObject info = new JSONObject(true);
        JSONArray components = new JSONArray();
        components.add("JOB_COMPONENT_CONTENT");
        info.put("content", job.getString("content"));
        if (job.getString("addr") != null) {
            components.add("JOB_COMPONENT_ADDR");
            info.put("addr", job.getString("addr"));
        }
        if (job.getString("emergencyLevel") != null) {
            components.add("JOB_COMPONENT_EMERGENCYLEVEL");
            info.put("emergencyLevel", job.getString("emergencyLevel"));
            for (JSONObject level : t().where("emergencyLevels", l -> Tables.same(l, "id", job.getString("emergencyLevel")))) {
                info.put("emergencyLevel", level.getString("name"));
            }
        }
        if (job.getString("faultType") != null) {
            components.add("JOB_COMPONENT_FAULTTYPE");
            info.put("faultType", job.getString("faultType"));
        }
        if (job.getLongValue("visitDateBegin") > 0) {
            components.add("JOB_COMPONENT_VISITDATE");
            String from = Tables.format(job.getLongValue("visitDateBegin") * 1000, "yyyy-MM-dd HH:mm");
            String to = job.getLongValue("visitDateEnd") > 0
                    ? Tables.format(job.getLongValue("visitDateEnd") * 1000, "HH:mm") : "";
            info.put("timeStr", to.isEmpty() ? from : from + "-" + to);
        }
        info.put("picList", job.getJSONArray("pics") == null ? new JSONArray() : job.getJSONArray("pics"));
        info.put("voiceUrl", job.getString("voiceUrl"));
        info.put("voiceTime", job.getString("voiceTime"));
        JSONObject detail = new JSONObject(true);
        detail.put("components", components);
        detail.put("info", info);

        JSONArray process = new JSONArray();
        if (job.getJSONArray("process") != null) process.addAll(job.getJSONArray("process"));
        int state = job.getIntValue("state");
        List<String> waiting = state == DEALING || state == HANG_APPLIED || state == HUNG
                ? (job.getString("dealPmuid") != null ? Arrays.asList(job.getString("dealPmuid")) : new ArrayList<>())
                : ids(job, "waitPmuids");
        if (state == WAIT_RECEIVE || state == DEALING || state == WAIT_CHECK || state == HANG_APPLIED) {
            JSONObject p = new JSONObject(true);
            p.put("isDeal", "1");
            p.put("state", "待" + stateName(state).replace("待", ""));
            List<String> names = new ArrayList<>();
            for (String id : waiting) names.add(realName(id));
            p.put("waitDealName", state == WAIT_CHECK || state == HANG_APPLIED ? "管理员" : String.join("、", names));
            p.put("nodeName", stateName(state));
            process.add(p);
        }
        JSONObject d = new JSONObject(true);
        d.put("base", base);
        d.put("detail", detail);
        d.put("process", process);
        d.put("btn", buttons(job, account));
        return d;
    }

    /** Records a work order from pmanageSubmit (internal) or valetSubmit (for a resident). */
    private static JSONObject submit(Req r, boolean valet) {
        JSONObject a = t().need("accounts", "pmuid", r.str("pmuid", r.str("ruid")), "账号");
        String punitId = punitId(r);
        String busiId = r.need("busiId");
        JSONObject busi = t().need("jobBusiTypes", busiId, "业务类型");
        JSONObject j = new JSONObject(true);
        j.put("id", t().nextId("jobs", "id"));
        j.put("jobNo", "GD" + Tables.format(System.currentTimeMillis(), "yyyyMMdd") + String.format("%04d", j.getIntValue("id")));
        j.put("punitId", punitId);
        j.put("busiId", busiId);
        j.put("busiName", busi.getString("name"));
        j.put("resubId", r.str("resubId"));
        j.put("content", r.need("content"));
        j.put("recordPmuid", a.getString("pmuid"));
        j.put("recordName", a.getString("realName"));
        j.put("recordChannel", valet ? "代客录单" : "内部录单");
        j.put("recordChannelId", valet ? 2 : 1);
        if (valet) {
            JSONObject person = r.has("peopleId") ? t().need("residents", r.need("peopleId"), "住户") : null;
            j.put("peopleId", person != null ? person.getString("id") : null);
            j.put("submitName", person != null ? person.getString("name") : r.need("name"));
            j.put("submitMobile", person != null ? person.getString("mobile") : r.need("mobile"));
            String addr = r.str("address", r.str("addr"));
            if (addr == null && person != null) addr = ResidentPaths.roomAddress(person.getString("burId"));
            j.put("addr", addr);
        } else {
            j.put("submitName", a.getString("realName"));
            j.put("submitMobile", a.getString("mobile"));
            j.put("addr", r.str("addr"));
        }
        if (r.has("burId")) {
            j.put("burId", r.str("burId"));
            if (j.getString("addr") == null) j.put("addr", ResidentPaths.roomAddress(r.str("burId")));
        }
        j.put("faultType", r.str("faultType"));
        j.put("emergencyLevel", r.str("emergencyLevel"));
        j.put("visitDateBegin", r.num("visitDateBegin", 0L));
        j.put("visitDateEnd", r.num("visitDateEnd", 0L));
        j.put("submitDate", String.valueOf(System.currentTimeMillis()));
        List<String> pics = r.urls("images");
        pics.addAll(r.urls("files"));
        j.put("pics", pics);
        j.put("voiceUrl", r.url("voice"));
        j.put("voiceTime", r.url("voice") != null ? r.str("voiceTime", "0") : null);
        j.put("overTimeLevel", 0);
        step(j, a, valet ? "代客录单" : "内部录单", null, pics);
        String dealer = r.str("dealPmId");
        if (dealer != null && !"-1".equals(dealer)) {
            t().need("accounts", "pmuid", dealer, "处理人");
            j.put("waitPmuids", new JSONArray(Arrays.asList(dealer)));
            j.put("state", WAIT_RECEIVE);
            AccountPaths.message(dealer, punitId, 1, "新工单", j.getString("content"), j.getString("id"));
        } else {
            setState(j, WAIT_DISPATCH);
        }
        return t().insert("jobs", j);
    }

    static void register() {
        on("getPmJobOpens", r -> {
            punitId(r);
            JSONObject c = t().object("jobConfig");
            JSONObject o = new JSONObject(true);
            JSONArray nb = new JSONArray(), dk = new JSONArray();
            for (JSONObject b : t().rows("jobBusiTypes")) {
                JSONObject s = new JSONObject(true);
                s.put("busiId", b.getIntValue("id"));
                s.put("name", b.getString("name"));
                if (b.getBooleanValue("internal")) nb.add(s);
                if (b.getBooleanValue("valet")) dk.add(s);
            }
            o.put("nbOpen", c.getIntValue("nbOpen"));
            o.put("nbList", nb);
            o.put("dkOpen", c.getIntValue("dkOpen"));
            o.put("dkList", dk);
            return o;
        });
        on("pmanageSubmit", r -> jobRow(submit(r, false)));
        on("valetSubmit", r -> jobRow(submit(r, true)));
        on("getJobBusiTypeList", r -> {
            punitId(r);
            JSONArray out = new JSONArray();
            for (JSONObject b : t().rows("jobBusiTypes")) {
                JSONObject o = Tables.pick(b, "name", "iconUrl", "components");
                o.put("id", b.getString("id"));
                out.add(o);
            }
            return out;
        });
        on("getJobBusiSubList", r -> {
            punitId(r);
            if ("recordChannelType".equals(r.str("queryType"))) return Tables.array(t().rows("recordChannels"));
            if ("JOB_COMPONENT_EMERGENCYLEVEL".equals(r.str("queryType"))) return Tables.array(t().rows("emergencyLevels"));
            String busiId = r.need("busiId");
            return Tables.array(t().where("jobBusiSubs", s -> Tables.same(s, "busiId", busiId)));
        });
        on("getJobStateList", r -> {
            punitId(r);
            return Tables.pick(t().rows("jobStates"), "key", "name");
        });
        on("getAllJobList", r -> {
            String punitId = punitId(r);
            account(r);
            String channel = r.str("recordChannel", "0");
            String keyword = r.str("keyword");
            return jobPage(t().where("jobs", j -> Tables.same(j, "punitId", punitId)
                    && (!r.has("busiId") || Tables.same(j, "busiId", r.str("busiId")))
                    && (!r.has("burId") || Tables.same(j, "burId", r.str("burId")))
                    && (!r.has("jobState") || Tables.same(j, "state", r.str("jobState")))
                    && ("0".equals(channel) || Tables.same(j, "recordChannelId", channel))
                    && Tables.matches(j, keyword, "content", "jobNo", "submitName", "submitMobile", "addr")), r);
        });
        on("getMyJobList", r -> {
            String punitId = punitId(r);
            String pmuid = account(r).getString("pmuid");
            String keyword = r.str("keyword");
            return jobPage(t().where("jobs", j -> Tables.same(j, "punitId", punitId) && mine(j, pmuid)
                    && (!r.has("busiId") || "0".equals(r.str("busiId")) || Tables.same(j, "busiId", r.str("busiId")))
                    && (!r.has("jobState") || Tables.same(j, "state", r.str("jobState")))
                    && Tables.matches(j, keyword, "content", "jobNo", "submitName", "submitMobile", "addr")), r);
        });
        on("getJobDetailById", r -> detail(job(r), account(r)));
        on("getJobBusiWorkGroupList", r -> {
            String punitId = punitId(r);
            job(r);
            JSONArray out = new JSONArray();
            for (JSONObject a : t().rows("accounts")) {
                JSONArray ids = a.getJSONArray("punitIds");
                if (ids != null && !ids.contains(punitId) && !ids.contains(Integer.valueOf(punitId))) continue;
                JSONObject o = new JSONObject(true);
                o.put("uid", a.getString("pmuid"));
                o.put("realName", a.getString("realName"));
                o.put("mobile", a.getString("mobile"));
                o.put("depName", a.getString("depName"));
                out.add(o);
            }
            return out;
        });
        on("receiveJob", r -> {
            JSONObject a = account(r), j = job(r);
            needState(j, WAIT_RECEIVE);
            if (!ids(j, "waitPmuids").contains(a.getString("pmuid"))) throw ApiError.fail("该工单未派给您");
            j.put("dealPmuid", a.getString("pmuid"));
            j.put("waitPmuids", new JSONArray());
            setState(j, DEALING);
            step(j, a, "已接单", null, null);
            return jobRow(j);
        });
        on("dispatchJob", r -> {
            JSONObject a = account(r), j = job(r);
            int type = r.needNum("type");
            List<String> receivers = r.list("receiveIds");
            if (receivers.isEmpty()) throw ApiError.missing("receiveIds");
            for (String id : receivers) t().need("accounts", "pmuid", id, "处理人");
            if (type == 0) {
                needAdmin(a);
                needState(j, WAIT_DISPATCH, WAIT_RECEIVE);
            } else {
                needState(j, WAIT_RECEIVE, DEALING);
                if (!a.getString("pmuid").equals(j.getString("dealPmuid")) && !ids(j, "waitPmuids").contains(a.getString("pmuid"))
                        && !isAdmin(a)) {
                    throw ApiError.fail("您不是该工单的处理人");
                }
            }
            j.put("dealPmuid", null);
            j.put("waitPmuids", new JSONArray(new ArrayList<>(receivers)));
            setState(j, WAIT_RECEIVE);
            List<String> names = new ArrayList<>();
            for (String id : receivers) {
                names.add(realName(id));
                AccountPaths.message(id, j.getString("punitId"), 1, "新工单", j.getString("content"), j.getString("id"));
            }
            step(j, a, (type == 0 ? "派单给" : "转单给") + String.join("、", names), r.str("note"), null);
            return jobRow(j);
        });
        on("operateJob", r -> {
            JSONObject a = account(r), j = job(r);
            int type = r.needNum("type");
            String note = r.str("note");
            switch (type) {
                case 0:
                    needAdmin(a);
                    needState(j, WAIT_RECEIVE, DEALING);
                    step(j, a, "督办", note, null);
                    break;
                case 1:
                    step(j, a, "追记", note, null);
                    break;
                case 2:
                    needState(j, DEALING);
                    needDealer(j, a);
                    setState(j, WAIT_DISPATCH);
                    step(j, a, "回退", note, null);
                    break;
                case 3:
                    needState(j, DEALING);
                    needDealer(j, a);
                    setState(j, HANG_APPLIED);
                    step(j, a, "申请挂起", note, null);
                    break;
                case 4:
                    needState(j, HANG_APPLIED, HUNG);
                    needDealer(j, a);
                    setState(j, DEALING);
                    step(j, a, "取消挂起", note, null);
                    break;
                case 5:
                    needAdmin(a);
                    needState(j, DEALING, HUNG);
                    setState(j, ENDED);
                    step(j, a, "终止", note, null);
                    break;
                case 6:
                    needAdmin(a);
                    needState(j, WAIT_RECEIVE);
                    setState(j, WAIT_DISPATCH);
                    step(j, a, "重新派单", note, null);
                    break;
                case 7:
                    needAdmin(a);
                    needState(j, WAIT_DISPATCH, WAIT_RECEIVE);
                    setState(j, CANCELLED);
                    step(j, a, "取消", note, null);
                    break;
                case 8:
                    needAdmin(a);
                    needState(j, WAIT_EVALUATE);
                    setState(j, CLOSED);
                    step(j, a, "关闭", note, null);
                    break;
                default:
                    throw ApiError.fail("操作类型错误");
            }
            return jobRow(j);
        });
        on("checkJob", r -> {
            JSONObject a = account(r), j = job(r);
            needAdmin(a);
            boolean pass = "0".equals(r.need("checkResult"));
            if ("1".equals(r.str("type"))) {
                needState(j, HANG_APPLIED);
                setState(j, pass ? HUNG : DEALING);
                step(j, a, pass ? "挂起审核通过" : "挂起审核不通过", r.str("note"), null);
            } else {
                needState(j, WAIT_CHECK);
                setState(j, pass ? WAIT_EVALUATE : DEALING);
                step(j, a, pass ? "审核通过" : "审核不通过", r.str("note"), null);
            }
            return jobRow(j);
        });
        on("completeJob", r -> {
            JSONObject a = account(r), j = job(r);
            needState(j, DEALING);
            needDealer(j, a);
            if (unpaid(j) != null) throw ApiError.fail("费用尚未支付");
            List<String> pics = r.urls("images");
            pics.addAll(r.urls("files"));
            setState(j, WAIT_CHECK);
            JSONObject finish = new JSONObject(true);
            finish.put("note", r.str("note"));
            finish.put("pics", pics);
            finish.put("voiceUrl", r.url("voice"));
            j.put("finish", finish);
            step(j, a, "处理完成", r.str("note"), pics);
            return jobRow(j);
        });
        on("evaluateJob", r -> {
            JSONObject a = account(r), j = job(r);
            needState(j, WAIT_EVALUATE);
            j.put("level", r.needNum("level"));
            j.put("evaluateNote", r.str("note"));
            setState(j, FINISHED);
            step(j, a, "评价" + r.need("level") + "星", r.str("note"), null);
            return jobRow(j);
        });
        on("addJobFee", r -> {
            JSONObject a = account(r), j = job(r);
            needState(j, DEALING);
            double total = 0;
            for (String k : new String[]{"laborFee", "materialsFee", "otherFee"}) {
                try {
                    total += r.has(k) ? Double.parseDouble(r.str(k)) : 0;
                } catch (NumberFormatException e) {
                    throw ApiError.fail("金额格式错误");
                }
            }
            if (total <= 0) throw ApiError.fail("请填写收费金额");
            JSONObject f = new JSONObject(true);
            f.put("feeId", String.valueOf(t().nextId("jobFees", "feeId")));
            f.put("jobId", j.getString("id"));
            f.put("laborFee", r.str("laborFee", "0"));
            f.put("materialsFee", r.str("materialsFee", "0"));
            f.put("otherFee", r.str("otherFee", "0"));
            f.put("materials", r.str("materials"));
            f.put("money", String.format("%.2f", total));
            f.put("payState", "0");
            f.put("payUrl", ApiServer.host() + "/pay/" + f.getString("feeId"));
            f.put("createPmuid", a.getString("pmuid"));
            f.put("createDate", Tables.nowText());
            t().insert("jobFees", "feeId", f);
            step(j, a, "收费 ¥" + f.getString("money"), r.str("materials"), null);
            return Tables.pick(f, "money", "payUrl", "feeId", "jobId");
        });
        on("getJobFeeDetails", r -> {
            JSONObject j = job(r);
            List<JSONObject> fees = t().where("jobFees", f -> Tables.same(f, "jobId", j.getString("id")));
            fees.sort((x, y) -> Integer.compare(y.getIntValue("feeId"), x.getIntValue("feeId")));
            JSONObject o = new JSONObject(true);
            o.put("detail", Tables.array(fees));
            return o;
        });
        on("updateJobPayState", r -> {
            account(r);
            JSONObject f = t().need("jobFees", "feeId", r.need("feeId"), "费用");
            if ("1".equals(f.getString("payState"))) throw ApiError.fail("该费用已支付");
            f.put("payState", "1");
            f.put("payType", r.str("payType", "0"));
            f.put("payDate", Tables.nowText());
            return f;
        });

        // repairs, complaints and reports (type 0 repair, 1 complaint, 2 report; 3 all)
        on("getRepairLogListNew", r -> {
            String punitId = punitId(r);
            JSONObject a = t().need("accounts", "pmuid", r.need("pmid"), "账号");
            String pmid = a.getString("pmuid");
            int type = r.num("type", 3);
            int tab = r.num("state", 0);
            boolean onlyMine = r.num("isMyWork", 1) == 1;
            long begin = r.num("beginTime", 0L), end = r.num("endTime", 0L);
            List<JSONObject> all = t().where("repairs", w -> Tables.same(w, "punitId", punitId)
                    && (type == 3 || w.getIntValue("type") == type)
                    && (!onlyMine || pmid.equals(w.getString("dealPmuid")))
                    && (begin <= 0 || w.getLongValue("createDate") >= begin)
                    && (end <= 0 || w.getLongValue("createDate") <= end));
            JSONObject o = new JSONObject(true);
            int processing = 0, completed = 0, reviewed = 0;
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject w : all) {
                int s = w.getIntValue("state");
                boolean done = s == 3 || s == 4 || s == 5;
                if (done) completed++;
                else processing++;
                if (s == 5) reviewed++;
                if (done == (tab == 1)) rows.add(w);
            }
            rows.sort((x, y) -> Long.compare(y.getLongValue("createDate"), x.getLongValue("createDate")));
            o.put("processing", processing);
            o.put("completed", completed);
            o.put("reviewed", reviewed);
            o.put("list", Tables.array(Tables.page(rows, r.page(), r.size())));
            return o;
        });
        on("subRepair", r -> {
            JSONObject a = account(r);
            JSONObject w = new JSONObject(true);
            w.put("id", t().nextId("repairs", "id"));
            w.put("punitId", Long.parseLong(punitId(r)));
            w.put("type", r.num("type", 2));
            w.put("addr", r.need("addr"));
            w.put("tel", r.need("tel"));
            w.put("content", r.need("content"));
            w.put("pmName", a.getString("realName"));
            w.put("pmMobile", a.getString("mobile"));
            w.put("state", 0);
            w.put("createDate", Tables.now());
            String url = r.url("file");
            JSONArray imgs = new JSONArray();
            if (url != null) {
                JSONObject pic = new JSONObject();
                pic.put("url", url);
                imgs.add(pic);
            }
            w.put("imgs", imgs);
            w.put("msgs", new JSONArray());
            return t().insert("repairs", w);
        });
        on("acceptRepairWork", r -> {
            JSONObject a = account(r);
            JSONObject w = t().need("repairs", r.need("repairId"), "报修记录");
            if (w.getIntValue("state") != 1) throw ApiError.fail("该记录不能接收");
            if (!a.getString("pmuid").equals(w.getString("dealPmuid"))) throw ApiError.fail("该记录未分配给您");
            w.put("state", 2);
            w.put("isHandle", 1);
            return w;
        });
        on("allocateRepairWork", r -> {
            account(r);
            JSONObject w = t().need("repairs", r.need("repairId"), "报修记录");
            JSONObject dealer = t().need("accounts", "pmuid", r.need("dealPmuid"), "处理人");
            if (w.getIntValue("state") > 1) throw ApiError.fail("该记录已在处理中");
            w.put("dealPmuid", dealer.getLongValue("pmuid"));
            w.put("pmName", dealer.getString("realName"));
            w.put("pmMobile", "1".equals(r.str("isShowPmInfo")) ? dealer.getString("mobile") : "");
            w.put("state", 1);
            AccountPaths.message(dealer.getString("pmuid"), w.getString("punitId"), 1, "报修分配", w.getString("content"), w.getString("id"));
            return w;
        });
        on("getRepairDetail", r -> {
            account(r);
            JSONObject w = t().need("repairs", r.need("repairId"), "报修记录");
            JSONObject d = new JSONObject(true);
            d.put("repairCreateDate", w.getLongValue("createDate"));
            d.put("repairState", w.getIntValue("state"));
            d.put("repairType", w.getIntValue("type"));
            d.put("pmName", w.getString("pmName"));
            d.put("pmMobile", w.getString("pmMobile"));
            d.put("repairContent", w.getString("content"));
            d.put("ruTel", w.getString("tel"));
            d.put("stateStr", t().object("repairStates").getString(w.getString("state")));
            d.put("imgs", w.getJSONArray("imgs"));
            d.put("msgs", w.getJSONArray("msgs"));
            return d;
        });
        on("sendRepairMsg", r -> {
            account(r);
            JSONObject w = t().need("repairs", r.need("repairId"), "报修记录");
            JSONObject m = new JSONObject(true);
            m.put("msgContent", r.need("msg"));
            m.put("sendTime", Tables.now());
            m.put("sendType", 1);
            if (w.getJSONArray("msgs") == null) w.put("msgs", new JSONArray());
            w.getJSONArray("msgs").add(m);
            return m;
        });
        on("finishRepair", r -> {
            account(r);
            JSONObject w = t().need("repairs", r.need("repairId"), "报修记录");
            if (w.getIntValue("state") != 2) throw ApiError.fail("该记录不在处理中");
            w.put("state", 3);
            w.put("finishDate", Tables.now());
            return w;
        });

        // work tasks (list type 1: received, 0: sent by me, 2: followed)
        on("getPMWorkTaskList", r -> {
            String punitId = punitId(r);
            String pmid = t().need("accounts", "pmuid", r.need("pmid"), "账号").getString("pmuid");
            int type = r.num("type", 0);
            List<JSONObject> all = t().where("workTasks", w -> Tables.same(w, "punitId", punitId)
                    && (type == 0 ? Tables.same(w, "sendPmid", pmid)
                    : type == 2 ? (w.getString("followerIds") != null && Arrays.asList(w.getString("followerIds").split(",")).contains(pmid))
                    : Tables.same(w, "recPmid", pmid))
                    && (!r.has("stage") || Tables.same(w, "stage", r.str("stage")))
                    && (!r.has("grade") || Tables.same(w, "grade", r.str("grade"))));
            JSONObject o = new JSONObject(true);
            o.put("processing", t().where("workTasks", w -> all.contains(w) && w.getIntValue("stage") < 2).size());
            o.put("completed", t().where("workTasks", w -> all.contains(w) && w.getIntValue("stage") >= 2).size());
            o.put("reviewed", 0);
            o.put("list", Tables.array(Tables.page(all, r.page(), r.size())));
            return o;
        });
        on("getPMWorkTask", r -> t().need("workTasks", r.need("wtid"), "任务"));
        on("getPMWorkTaskLogList", r -> {
            t().need("workTasks", r.need("wtid"), "任务");
            return Tables.array(t().where("workTaskLogs", l -> Tables.same(l, "wtid", r.str("wtid"))));
        });
        on("addPMWorkTaskLog", r -> {
            JSONObject w = t().need("workTasks", r.need("wtid"), "任务");
            JSONObject a = t().need("accounts", "pmuid", r.need("pmid"), "账号");
            JSONObject l = new JSONObject(true);
            l.put("wtid", w.getIntValue("id"));
            l.put("pmid", a.getLongValue("pmuid"));
            l.put("pmuid", a.getLongValue("pmuid"));
            l.put("pmName", a.getString("realName"));
            l.put("realName", a.getString("realName"));
            l.put("content", r.need("content"));
            l.put("createDate", Tables.now());
            return t().insert("workTaskLogs", l);
        });
        on("updatePMWorkTaskStage", r -> {
            JSONObject w = t().need("workTasks", r.need("wtid"), "任务");
            w.put("stage", r.needNum("stage"));
            if (w.getIntValue("stage") >= 2) w.put("finishDate", Tables.now());
            return w;
        });
        on("remindWorkTask", r -> {
            JSONObject w = t().need("workTasks", r.need("wtid"), "任务");
            AccountPaths.message(w.getString("recPmid"), w.getString("punitId"), 1, "任务提醒", r.need("content"), w.getString("id"));
            return null;
        });
        on("sendPMWorkTask", r -> {
            String punitId = punitId(r);
            JSONObject a = t().need("accounts", "pmuid", r.need("pmid"), "账号");
            JSONObject rec = t().need("accounts", "pmuid", r.need("recPmid"), "接收人");
            String wtid = r.str("wtid", "0");
            JSONObject w = "0".equals(wtid) ? new JSONObject(true) : t().need("workTasks", wtid, "任务");
            w.put("punitId", Long.parseLong(punitId));
            w.put("title", r.need("title"));
            w.put("content", r.str("content"));
            w.put("grade", r.num("grade", 0));
            w.put("planDate", r.num("planDate", 0L));
            w.put("recPmid", rec.getLongValue("pmuid"));
            w.put("recPmName", rec.getString("realName"));
            w.put("followerIds", r.str("followerIds"));
            w.put("sendPmid", a.getLongValue("pmuid"));
            w.put("sendPmName", a.getString("realName"));
            if ("0".equals(wtid)) {
                w.put("stage", 0);
                w.put("createDate", Tables.now());
                t().insert("workTasks", w);
            }
            return w;
        });

        // goods release (curNode 1 household check, 2 property check, 3 release; curCheckResult 0 pending, 1 passed, 2 refused)
        on("getItemsReleaseList", r -> {
            String punitId = punitId(r);
            account(r);
            int status = r.num("status", -1);
            List<JSONObject> rows = t().where("itemReleases", i -> Tables.same(i, "punitId", punitId)
                    && (status == -1 || i.getIntValue("curCheckResult") == status)
                    && Tables.matches(i, r.str("keyword"), "regName", "mobile", "burName", "unitName"));
            return Tables.array(Tables.page(rows, r.page(), r.size()));
        });
        on("getItemsReleaseAll", r -> {
            String punitId = punitId(r);
            account(r);
            int result = r.num("curCheckResult", -1);
            return Tables.array(Tables.page(t().where("itemReleases", i -> Tables.same(i, "punitId", punitId)
                    && (result == -1 || i.getIntValue("curCheckResult") == result)), r.page(), r.size()));
        });
        on("getItemsReleaseById", r -> {
            account(r);
            return t().need("itemReleases", r.need("irId"), "放行单");
        });
        on("checkItemsRelease", r -> articleStep(r, 2, "物业审核"));
        on("releaseConfirmNew", r -> articleStep(r, 3, "放行"));

        // backlog
        on("getStateListByType", r -> {
            String punitId = punitId(r);
            String pmuid = account(r).getString("pmuid");
            String type = r.need("type");
            JSONArray states = t().object("backlogStates").getJSONArray(type);
            if (states == null) throw ApiError.unknown("待办类型");
            JSONArray out = new JSONArray();
            for (int i = 0; i < states.size(); i++) {
                JSONObject s = (JSONObject) states.getJSONObject(i).clone();
                s.put("count", backlogCount(type, s, punitId, pmuid));
                out.add(s);
            }
            return out;
        });
        on("searchTasksByKeyword", r -> {
            String punitId = punitId(r);
            String pmuid = account(r).getString("pmuid");
            String kw = r.str("keyword");
            JSONObject o = new JSONObject(true);
            JSONArray jobs = new JSONArray();
            for (JSONObject j : sortedJobs(t().where("jobs", j -> Tables.same(j, "punitId", punitId) && mine(j, pmuid)
                    && j.getIntValue("state") <= WAIT_EVALUATE
                    && Tables.matches(j, kw, "content", "jobNo", "submitName", "submitMobile", "addr")))) {
                jobs.add(jobRow(j));
            }
            o.put("jobList", jobs);
            o.put("patrolTaskList", PatrolPaths.searchTasks(punitId, kw));
            o.put("memberApplyList", ResidentPaths.searchApplications(punitId, kw));
            o.put("articleList", Tables.array(t().where("itemReleases", i -> Tables.same(i, "punitId", punitId)
                    && i.getIntValue("curCheckResult") == 0 && Tables.matches(i, kw, "regName", "mobile", "burName", "unitName"))));
            o.put("visitorReservationList", ResidentPaths.searchReservations(punitId, kw));
            return o;
        });

        // accept photos
        on("uploadUpayAccpetImgages", r -> {
            String punitId = punitId(r);
            String pmuid = account(r).getString("pmuid");
            List<String> urls = r.urls("files");
            if (urls.isEmpty()) throw ApiError.missing("files");
            for (String url : urls) {
                JSONObject o = new JSONObject(true);
                o.put("punitId", punitId);
                o.put("pmuid", pmuid);
                o.put("url", url);
                o.put("createDate", Tables.nowText());
                t().insert("acceptImages", o);
            }
            return urls;
        });
        on("getUpayAccpetImgages", r -> {
            String punitId = punitId(r);
            String pmuid = account(r).getString("pmuid");
            JSONArray out = new JSONArray();
            for (JSONObject o : t().where("acceptImages", o -> Tables.same(o, "punitId", punitId) && Tables.same(o, "pmuid", pmuid))) {
                out.add(o.getString("url"));
            }
            return out;
        });
    }

    private static JSONObject articleStep(Req r, int node, String what) {
        JSONObject a = account(r);
        JSONObject i = t().need("itemReleases", r.need("irId"), "放行单");
        if (i.getIntValue("curCheckResult") != 0) throw ApiError.fail("该放行单已处理");
        if (i.getIntValue("curNode") != node) throw ApiError.fail("该放行单当前不在" + what + "环节");
        boolean pass = r.needNum("result") == 1;
        JSONArray checks = i.getJSONArray("checkList");
        if (checks == null) i.put("checkList", checks = new JSONArray());
        JSONObject c = new JSONObject(true);
        c.put("node", node);
        c.put("result", pass ? 1 : 2);
        c.put("note", r.str("note"));
        c.put("checkName", a.getString("realName"));
        c.put("checkDate", Tables.nowText());
        checks.add(c);
        if (!pass) {
            i.put("curCheckResult", 2);
            i.put("checkResultStr", "已驳回");
        } else if (node == 3) {
            i.put("released", true);
            i.put("curCheckResult", 1);
            i.put("checkResultStr", "已放行");
        } else {
            i.put("curNode", node + 1);
            i.put("checkResultStr", "待放行");
        }
        return i;
    }

    private static int backlogCount(String type, JSONObject state, String punitId, String pmuid) {
        int id = state.getIntValue("id");
        switch (type) {
            case "1":
                return t().where("jobs", j -> Tables.same(j, "punitId", punitId) && mine(j, pmuid)
                        && Tables.same(j, "state", state.getString("key"))).size();
            case "2":
                return t().where("itemReleases", i -> Tables.same(i, "punitId", punitId) && i.getIntValue("curCheckResult") == id).size();
            case "3":
                return t().where("regApplications", i -> Tables.same(i, "punitId", punitId) && i.getIntValue("status") == id).size();
            case "4":
                return t().where("patrolRecords", i -> Tables.same(i, "punitId", punitId) && i.getIntValue("state") == id).size();
            case "5":
                return t().where("visitorReservations", i -> Tables.same(i, "punitId", punitId) && i.getIntValue("state") == id).size();
            default:
                return 0;
        }
    }
}
