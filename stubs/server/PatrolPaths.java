// Stand-in for the app's API server: patrol management (points, regions, labels, plans, tasks, sign-ins and check
// logs), facility inspection, and the older BLE/GPS patrol paths.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static server.AccountPaths.account;
import static server.AccountPaths.punitId;
import static server.AccountPaths.realName;
import static server.ApiServer.on;

final class PatrolPaths {

    // task (patrol record) states
    static final int PENDING = 1, RUNNING = 2, NORMAL = 3, ABNORMAL = 4, MISSED = 5, CLOSED = 6, CANCELLED = 7;
    // point kinds (PatrolMgTypeEm codes)
    static final int PATROL_POINT = 1, FACILITY = 2;

    private PatrolPaths() {
    }

    static Tables t() {
        return ApiServer.tables();
    }

    private static String text(String table, int code) {
        return t().object("patrolTexts").getJSONObject(table).getString(String.valueOf(code));
    }

    private static List<Integer> ints(JSONObject row, String field) {
        List<Integer> out = new ArrayList<>();
        JSONArray a = row.getJSONArray(field);
        if (a != null) for (Object o : a) out.add(Integer.valueOf(String.valueOf(o)));
        return out;
    }

    private static List<JSONObject> logs(int recordId) {
        return t().where("patrolLogs", l -> l.getIntValue("recordId") == recordId);
    }

    private static JSONObject checkLog(int recordId, int pointId) {
        for (JSONObject l : logs(recordId)) {
            if (l.getIntValue("pointId") == pointId && l.getIntValue("signType") == 2) return l;
        }
        return null;
    }

    /** Phase of a task for the list filter: 1 not started, 2 running, 3 ended, 4 cancelled. */
    private static int phase(JSONObject r) {
        int s = r.getIntValue("state");
        return s == PENDING ? 1 : s == RUNNING ? 2 : s == CANCELLED ? 4 : 3;
    }

    private static boolean member(JSONObject record, String pmuid) {
        return record.getString("headUid").equals(pmuid) || ints(record, "pmuids").contains(Integer.valueOf(pmuid));
    }

    /** A task as the app's PatrolMgTask reads it. */
    static JSONObject task(JSONObject r, JSONObject account) {
        JSONObject o = new JSONObject(true);
        for (String f : new String[]{"id", "planId", "planName", "labelName", "type", "state", "headUid", "period",
                "planTimeStr", "remark", "createDate"}) {
            o.put(f, r.get(f));
        }
        // the app shows these as they come: text
        o.put("sortType", text("sortType", r.getIntValue("sortType")));
        o.put("signFlag", text("signFlag", r.getIntValue("signFlag")));
        o.put("stateStr", text("taskState", r.getIntValue("state")));
        o.put("headName", realName(r.getString("headUid")));
        List<String> names = new ArrayList<>();
        for (Integer id : ints(r, "pmuids")) names.add(realName(id));
        o.put("pmuNames", String.join("、", names));
        List<Integer> points = ints(r, "pointIds");
        int checked = 0, errors = 0;
        for (Integer p : points) {
            JSONObject l = checkLog(r.getIntValue("id"), p);
            if (l != null) {
                checked++;
                if (l.getIntValue("state") == 2) errors++;
            }
        }
        o.put("totalCount", points.size());
        o.put("checkCount", checked);
        o.put("uncheckCount", points.size() - checked);
        o.put("errorCount", errors);
        o.put("realTimeStr", r.getString("realTimeStr") == null ? "" : r.getString("realTimeStr"));
        o.put("pending", r.getIntValue("state") == PENDING);
        o.put("customTask", r.getIntValue("planId") == 0);
        if (account != null) {
            boolean admin = WorkPaths.isAdmin(account);
            o.put("admin", admin || account.getString("pmuid").equals(r.getString("headUid")));
            o.put("allAuth", admin);
        }
        return o;
    }

    static JSONArray searchTasks(String punitId, String keyword) {
        JSONArray out = new JSONArray();
        for (JSONObject r : t().where("patrolRecords", r -> Tables.same(r, "punitId", punitId) && phase(r) <= 2
                && Tables.matches(r, keyword, "planName", "labelName"))) {
            out.add(task(r, null));
        }
        return out;
    }

    private static JSONObject record(Req r, String field) {
        return t().need("patrolRecords", r.need(field), "巡检任务");
    }

    private static JSONObject point(Object id) {
        return t().need("patrolPoints", id, "巡检点");
    }

    private static JSONObject path(JSONObject l) {
        JSONObject o = new JSONObject(true);
        o.put("logId", l.getLongValue("logId"));
        o.put("recordId", l.getIntValue("recordId"));
        o.put("pointId", l.getIntValue("pointId"));
        o.put("pointName", l.getString("pointName"));
        o.put("pmuid", l.getString("pmuid"));
        o.put("pmuName", realName(l.getString("pmuid")));
        o.put("signType", l.getIntValue("signType"));
        o.put("state", l.getIntValue("state"));
        o.put("stateText", text("logState", l.getIntValue("state")));
        o.put("logDate", l.getLongValue("logDate"));
        o.put("logTimeStr", Tables.format(l.getLongValue("logDate"), "yyyy-MM-dd HH:mm:ss"));
        return o;
    }

    /** The first point of the task that has no check log yet ("" when all are done). */
    private static String nextPoint(JSONObject record) {
        for (Integer p : ints(record, "pointIds")) {
            if (checkLog(record.getIntValue("id"), p) == null) return point(p).getString("name");
        }
        return "";
    }

    private static JSONObject newLog(JSONObject record, JSONObject point, String pmuid, int signType) {
        JSONObject l = new JSONObject(true);
        l.put("logId", t().nextId("patrolLogs", "logId"));
        l.put("recordId", record.getIntValue("id"));
        l.put("pointId", point.getIntValue("id"));
        l.put("pointName", point.getString("name"));
        l.put("pmuid", pmuid);
        l.put("signType", signType);
        l.put("state", 0);
        l.put("logDate", System.currentTimeMillis());
        if (record.getIntValue("state") == PENDING) {
            record.put("state", RUNNING);
            record.put("realTimeStr", Tables.format(System.currentTimeMillis(), "HH:mm") + "-");
        }
        return t().insert("patrolLogs", "logId", l);
    }

    /** The clock answer of a scan: the point and the running tasks of the user that include it. */
    private static JSONObject clock(JSONObject point, String pmuid) {
        JSONObject c = new JSONObject(true);
        c.put("id", point.getIntValue("id"));
        c.put("name", point.getString("name"));
        c.put("type", point.getIntValue("patrolType"));
        c.put("photoNeed", point.getIntValue("photoNeed") == 2);
        JSONArray records = new JSONArray();
        for (JSONObject r : t().where("patrolRecords", r -> Tables.same(r, "punitId", point.getString("punitId"))
                && phase(r) <= 2 && member(r, pmuid) && ints(r, "pointIds").contains(point.getIntValue("id")))) {
            JSONObject o = new JSONObject(true);
            o.put("recordId", r.getIntValue("id"));
            o.put("planName", r.getString("planName"));
            o.put("planTimeStr", r.getString("planTimeStr"));
            o.put("itemList", point.getJSONArray("items") == null ? new JSONArray() : point.getJSONArray("items"));
            JSONArray pl = new JSONArray();
            for (Integer p : ints(r, "pointIds")) {
                JSONObject po = new JSONObject(true);
                po.put("id", p);
                po.put("name", point(p).getString("name"));
                po.put("checked", checkLog(r.getIntValue("id"), p) != null);
                pl.add(po);
            }
            o.put("pointList", pl);
            JSONObject done = checkLog(r.getIntValue("id"), point.getIntValue("id"));
            o.put("result", done != null ? done.getString("result") : null);
            o.put("signFlag", r.getIntValue("model") == 1 || r.getIntValue("signFlag") == 1 ? 1 : 0);
            records.add(o);
        }
        c.put("recordList", records);
        return c;
    }

    private static JSONObject planRow(JSONObject p) {
        JSONObject o = (JSONObject) p.clone();
        o.put("stateStr", text("planState", p.getIntValue("state")));
        o.put("headName", realName(p.getString("headUid")));
        JSONObject label = t().find("patrolLabels", "id", p.getString("labelId"));
        o.put("labelName", label != null ? label.getString("name") : "");
        return o;
    }

    /** Makes the task of a plan for today's window. */
    private static JSONObject startTask(JSONObject plan) {
        JSONObject route = t().find("patrolRoutes", "id", plan.getString("routeId"));
        JSONObject r = new JSONObject(true);
        r.put("id", t().nextId("patrolRecords", "id"));
        r.put("punitId", plan.getString("punitId"));
        r.put("planId", plan.getIntValue("id"));
        r.put("planName", plan.getString("name"));
        JSONObject label = t().find("patrolLabels", "id", plan.getString("labelId"));
        r.put("labelName", label != null ? label.getString("name") : "");
        r.put("type", plan.getIntValue("type"));
        r.put("state", PENDING);
        r.put("headUid", plan.getString("headUid"));
        r.put("pmuids", plan.getJSONArray("pmuids"));
        r.put("pointIds", route != null ? route.getJSONArray("pointIds") : new JSONArray());
        r.put("period", text("period", plan.getIntValue("period")));
        r.put("planTimeStr", Tables.today() + " " + plan.getString("beginTime") + "-" + plan.getString("endTime"));
        r.put("model", plan.getIntValue("model"));
        r.put("sortType", 0);
        r.put("signFlag", plan.getIntValue("model"));
        r.put("createDate", Tables.nowText());
        return t().insert("patrolRecords", r);
    }

    private static JSONArray pmuids(String text) {
        JSONArray a = new JSONArray();
        if (text == null) return a;
        for (String s : text.split(",")) {
            if (!s.trim().isEmpty()) {
                t().need("accounts", "pmuid", s.trim(), "巡检人员");
                a.add(Integer.valueOf(s.trim()));
            }
        }
        return a;
    }

    static void register() {
        // labels, regions, search options
        on("getPatrolLabels", r -> {
            String punitId = punitId(r);
            return Tables.pick(t().where("patrolLabels", l -> Tables.same(l, "punitId", punitId)), "id", "name");
        });
        on("addPatrolLabel", r -> {
            String punitId = punitId(r);
            String name = r.need("name");
            if (!t().where("patrolLabels", l -> Tables.same(l, "punitId", punitId) && Tables.same(l, "name", name)).isEmpty()) {
                throw ApiError.fail("标签已存在");
            }
            JSONObject l = new JSONObject(true);
            l.put("punitId", punitId);
            l.put("name", name);
            return t().insert("patrolLabels", l);
        });
        on("deletePatrolLabel", r -> {
            punitId(r);
            t().remove("patrolLabels", t().need("patrolLabels", r.need("id"), "标签"));
            return null;
        });
        on("getPatrolRegionList", r -> {
            String punitId = punitId(r);
            return Tables.pick(t().where("patrolRegions", g -> Tables.same(g, "punitId", punitId)), "id", "name", "pName");
        });
        on("getPatrolSearchTypes", r -> {
            JSONArray list = t().object("patrolSearchTypes").getJSONArray(r.need("type"));
            if (list == null) throw ApiError.unknown("查询类型");
            return list;
        });

        // points and facilities
        on("getPatrolPointList", r -> {
            String punitId = punitId(r);
            int region = r.num("regionId", -1);
            return Tables.array(Tables.page(t().where("patrolPoints", p -> Tables.same(p, "punitId", punitId)
                    && (region == -1 || p.getIntValue("regionId") == region)
                    && Tables.matches(p, r.str("name"), "name", "sn", "addr")), r.page(), r.size()));
        });
        on("getPatrolPointById", r -> point(r.need("pointId")));
        on("getFacilityById", r -> point(r.need("facId")));
        on("addPatrolPoint", r -> {
            String punitId = punitId(r);
            JSONObject region = t().need("patrolRegions", r.need("regionId"), "区域");
            String sn = r.str("sn");
            if (sn != null && t().find("patrolPoints", "sn", sn) != null) throw ApiError.fail("该设备已绑定其他巡检点");
            JSONObject p = new JSONObject(true);
            p.put("punitId", punitId);
            p.put("patrolType", PATROL_POINT);
            p.put("type", r.needNum("type"));
            p.put("name", r.need("name"));
            p.put("sn", sn);
            p.put("regionId", region.getIntValue("id"));
            p.put("regionName", region.getString("name"));
            p.put("addr", r.str("addr"));
            p.put("photoNeed", r.num("photoNeed", 1));
            p.put("electricity", r.num("electricity", -1) == -1 ? null : r.num("electricity", 0));
            p.put("items", new JSONArray());
            p.put("createDate", Tables.nowText());
            return t().insert("patrolPoints", p);
        });
        on("deletePatrolPoint", r -> {
            punitId(r);
            JSONObject p = point(r.need("pointId"));
            t().remove("patrolPoints", p);
            return null;
        });
        on("getPatrolPointSns", r -> {
            String punitId = punitId(r);
            JSONArray out = new JSONArray();
            for (JSONObject p : t().where("patrolPoints", p -> Tables.same(p, "punitId", punitId) && p.getString("sn") != null)) {
                JSONObject o = new JSONObject(true);
                o.put("sn", p.getString("sn"));
                o.put("name", p.getString("name"));
                o.put("electricity", p.getIntValue("electricity"));
                JSONObject running = null;
                for (JSONObject rec : t().where("patrolRecords", x -> phase(x) <= 2 && ints(x, "pointIds").contains(p.getIntValue("id")))) {
                    running = rec;
                }
                o.put("planName", running != null ? running.getString("planName") : "");
                o.put("recordId", running != null ? running.getIntValue("id") : 0);
                out.add(o);
                // a point with a beacon besides its code (a facility's QR code): signed in where the beacon is
                if (p.getString("beacon") != null) {
                    JSONObject b = (JSONObject) o.clone();
                    b.put("sn", p.getString("beacon"));
                    out.add(b);
                }
            }
            return out;
        });
        on("getPatrolHistoryList", r -> {
            String punitId = punitId(r);
            int type = r.num("type", 0);
            int region = r.num("regionId", -1);
            return Tables.array(Tables.page(t().where("patrolPoints", p -> Tables.same(p, "punitId", punitId)
                    && (type == 0 || p.getIntValue("patrolType") == type)
                    && (region == -1 || p.getIntValue("regionId") == region)
                    && Tables.matches(p, r.str("name"), "name", "sn", "addr")), r.page(), r.size()));
        });
        on("getPatrolHistory", r -> {
            punitId(r);
            JSONObject p = point(r.has("pointId") ? r.str("pointId") : r.need("facId"));
            List<JSONObject> rows = t().where("patrolLogs", l -> l.getIntValue("pointId") == p.getIntValue("id") && l.getIntValue("signType") == 2);
            rows.sort((x, y) -> Long.compare(y.getLongValue("logDate"), x.getLongValue("logDate")));
            JSONArray out = new JSONArray();
            for (JSONObject l : Tables.page(rows, r.page(), r.size())) {
                JSONObject o = path(l);
                JSONObject rec = t().find("patrolRecords", "id", l.getString("recordId"));
                o.put("planName", rec != null ? rec.getString("planName") : "");
                o.put("remark", l.getString("remark"));
                out.add(o);
            }
            return out;
        });

        // plans
        on("getPatrolPlanList", r -> {
            String punitId = punitId(r);
            int type = r.num("type", 0), state = r.num("state", 0);
            JSONArray out = new JSONArray();
            for (JSONObject p : Tables.page(t().where("patrolPlans", p -> Tables.same(p, "punitId", punitId)
                    && (type == 0 || p.getIntValue("type") == type) && (state == 0 || p.getIntValue("state") == state)
                    && Tables.matches(p, r.str("name"), "name")), r.page(), r.size())) {
                out.add(planRow(p));
            }
            return out;
        });
        on("getPatrolPlan", r -> planRow(t().need("patrolPlans", r.need("id"), "巡检计划")));
        on("addPatrolPlan", r -> {
            String punitId = punitId(r);
            JSONObject a = account(r);
            t().need("accounts", "pmuid", r.need("headUid"), "负责人");
            if (r.has("routeId")) t().need("patrolRoutes", r.need("routeId"), "巡检路线");
            if (r.has("labelId")) t().need("patrolLabels", r.need("labelId"), "标签");
            JSONObject p = new JSONObject(true);
            p.put("id", t().nextId("patrolPlans", "id"));
            p.put("punitId", punitId);
            p.put("name", r.need("name"));
            p.put("type", r.needNum("type"));
            p.put("period", r.needNum("period"));
            p.put("routeId", r.num("routeId", 0));
            p.put("scheduleEffDate", r.need("scheduleEffDate"));
            p.put("scheduleExpDate", r.need("scheduleExpDate"));
            p.put("beginTime", r.need("beginTime"));
            p.put("endTime", r.need("endTime"));
            p.put("headUid", r.need("headUid"));
            p.put("pmuids", pmuids(r.str("pmuids")));
            p.put("preMinute", r.str("preMinute"));
            p.put("overtime", r.str("overtime"));
            p.put("remark", r.str("remark"));
            p.put("model", r.num("model", 0));
            p.put("autoStart", r.num("autoStart", 0));
            p.put("labelId", r.num("labelId", 0));
            p.put("createPmuid", a.getString("pmuid"));
            boolean started = p.getString("scheduleEffDate").compareTo(Tables.today()) <= 0;
            p.put("state", started ? 2 : 1);
            t().insert("patrolPlans", p);
            if (started) startTask(p);
            return planRow(p);
        });
        on("getPatrolPlanPeriod", r -> {
            String punitId = punitId(r);
            JSONArray periods = new JSONArray();
            for (JSONObject p : t().where("patrolPlans", p -> Tables.same(p, "punitId", punitId) && p.getIntValue("state") <= 2)) {
                if (!periods.contains(p.getIntValue("period"))) periods.add(p.getIntValue("period"));
            }
            JSONObject o = new JSONObject(true);
            o.put("periodList", periods);
            return o;
        });
        on("getPatrolPlanMap", r -> {
            String punitId = punitId(r);
            JSONObject o = new JSONObject(true);
            o.put("routeList", Tables.pick(t().where("patrolRoutes", x -> Tables.same(x, "punitId", punitId)), "id", "name", "value"));
            o.put("groupList", Tables.pick(t().where("patrolGroups", x -> Tables.same(x, "punitId", punitId)), "id", "name", "value"));
            return o;
        });
        on("operatePatrolPlan", r -> {
            account(r);
            JSONObject p = t().need("patrolPlans", r.need("id"), "巡检计划");
            int type = r.needNum("type");
            int state = p.getIntValue("state");
            switch (type) {
                case 10:
                    if (state == 2) throw ApiError.fail("计划已启用");
                    if (state >= 4) throw ApiError.fail("计划已结束");
                    p.put("state", 2);
                    startTask(p);
                    break;
                case 20:
                    if (state != 2) throw ApiError.fail("只有进行中的计划可以挂起");
                    p.put("state", 3);
                    break;
                case 30:
                    if (state >= 4) throw ApiError.fail("计划已结束");
                    p.put("state", 4);
                    break;
                case 40:
                    if (state >= 4) throw ApiError.fail("计划已结束");
                    p.put("state", 5);
                    break;
                default:
                    throw ApiError.fail("操作类型错误");
            }
            return planRow(p);
        });

        // tasks (patrol records)
        on("getPatrolRecordList", r -> {
            String punitId = punitId(r);
            JSONObject a = account(r);
            // state 0 (the task list) or -1 (the backlog search) asks for every state; type is the patrol type (0 all)
            int type = r.num("type", 0), state = Math.max(r.num("state", 0), 0), plan = r.num("planId", -1), end = r.num("endFlag", 0);
            String date = r.str("createDate");
            List<JSONObject> rows = t().where("patrolRecords", x -> Tables.same(x, "punitId", punitId)
                    && (type == 0 || x.getIntValue("type") == type) && (state == 0 || x.getIntValue("state") == state)
                    && (plan == -1 || x.getIntValue("planId") == plan)
                    && (end == 1 ? phase(x) >= 3 : state != 0 || phase(x) <= 2)
                    && (date == null || x.getString("createDate").startsWith(date))
                    && (WorkPaths.isAdmin(a) || member(x, a.getString("pmuid")))
                    && Tables.matches(x, r.str("name"), "planName", "labelName"));
            rows.sort((x, y) -> Integer.compare(y.getIntValue("id"), x.getIntValue("id")));
            JSONArray out = new JSONArray();
            for (JSONObject x : Tables.page(rows, r.page(), r.size())) out.add(task(x, a));
            return out;
        });
        on("getPatrolRecord", r -> task(record(r, "recordId"), account(r)));
        on("operatePatrolRecord", r -> {
            JSONObject a = account(r);
            JSONObject rec = record(r, "recordId");
            int type = r.needNum("type");
            if (type == 0) {
                if (rec.getIntValue("state") != PENDING) throw ApiError.fail("任务已开始或已结束");
                rec.put("state", RUNNING);
                rec.put("realTimeStr", Tables.format(System.currentTimeMillis(), "HH:mm") + "-");
            } else if (type == 1) {
                if (phase(rec) > 2) throw ApiError.fail("任务已结束");
                JSONObject view = task(rec, a);
                int unchecked = view.getIntValue("uncheckCount");
                if (unchecked > 0 && r.num("confirm", 0) != 1) {
                    throw new ApiError("1", "还有" + unchecked + "个巡检点未巡检，确定结束任务吗？");
                }
                rec.put("state", unchecked > 0 ? MISSED : view.getIntValue("errorCount") > 0 ? ABNORMAL : NORMAL);
                rec.put("remark", r.str("remark"));
                String began = rec.getString("realTimeStr") == null ? "" : rec.getString("realTimeStr");
                rec.put("realTimeStr", began + Tables.format(System.currentTimeMillis(), "HH:mm"));
            } else {
                throw ApiError.fail("操作类型错误");
            }
            return task(rec, a);
        });
        on("handlePatrolRecord", r -> {
            JSONObject a = account(r);
            JSONObject rec = record(r, "id");
            switch (r.needNum("type")) {
                case 10:
                    rec.put("headUid", t().need("accounts", "pmuid", r.need("headUid"), "负责人").getString("pmuid"));
                    break;
                case 20:
                    if (phase(rec) > 2) throw ApiError.fail("任务已结束");
                    rec.put("state", CLOSED);
                    break;
                case 30:
                    t().remove("patrolRecords", rec);
                    t().removeWhere("patrolLogs", l -> l.getIntValue("recordId") == rec.getIntValue("id"));
                    return null;
                case 40:
                    rec.put("state", RUNNING);
                    break;
                default:
                    throw ApiError.fail("操作类型错误");
            }
            return task(rec, a);
        });
        on("getPatrolRecordPath", r -> {
            JSONObject rec = record(r, "recordId");
            JSONArray out = new JSONArray();
            for (JSONObject l : logs(rec.getIntValue("id"))) out.add(path(l));
            return out;
        });

        // scanning, sign-in and checks
        on("getPatrolRecodeBySn", r -> {
            String punitId = punitId(r);
            String pmuid = account(r).getString("pmuid");
            boolean facility = "Fac".equals(r.str("type"));
            JSONObject p = r.has("sn") ? t().find("patrolPoints", "sn", r.str("sn")) : t().find("patrolPoints", "fid", r.need("fid"));
            if (p == null && r.has("sn")) p = t().find("patrolPoints", "beacon", r.str("sn"));
            if (p == null || !Tables.same(p, "punitId", punitId)) throw ApiError.unknown(facility ? "设施" : "巡更点");
            return clock(p, pmuid);
        });
        on("addPatrolPointLog", r -> {
            String pmuid = account(r).getString("pmuid");
            JSONObject rec = record(r, "recordId");
            JSONObject p = point(r.need("pointId"));
            if (!ints(rec, "pointIds").contains(p.getIntValue("id"))) throw ApiError.fail("该点不在本次巡检任务中");
            if (phase(rec) > 2) throw ApiError.fail("任务已结束");
            if (r.has("electricity")) p.put("electricity", r.num("electricity", 0));
            JSONObject l = newLog(rec, p, pmuid, 1);
            JSONObject o = new JSONObject(true);
            o.put("logId", l.getLongValue("logId"));
            o.put("logDate", l.getLongValue("logDate"));
            o.put("signType", 1);
            o.put("nextPoint", nextPoint(rec));
            return o;
        });
        on("checkPatrolCheckLog", r -> {
            JSONObject rec = record(r, "recordId");
            point(r.need("pointId"));
            JSONObject o = new JSONObject(true);
            o.put("check", checkLog(rec.getIntValue("id"), r.needNum("pointId")) != null ? 1 : 0);
            return o;
        });
        on("addPatrolCheckLogV2", r -> {
            String pmuid = account(r).getString("pmuid");
            JSONObject rec = record(r, "recordId");
            JSONObject p = point(r.need("pointId"));
            if (!ints(rec, "pointIds").contains(p.getIntValue("id"))) throw ApiError.fail("该点不在本次巡检任务中");
            if (phase(rec) > 2) throw ApiError.fail("任务已结束");
            List<String> pics = r.urls("images");
            if (p.getIntValue("photoNeed") == 2 && pics.isEmpty()) throw ApiError.fail("该点需要拍照");
            JSONObject l = checkLog(rec.getIntValue("id"), p.getIntValue("id"));
            if (l == null) l = newLog(rec, p, pmuid, 2);
            // the app sends 0 for normal and 1 for abnormal (logState 1 and 2); an item answered abnormal in result
            // makes the log abnormal
            String result = r.str("result");
            boolean abnormalItem = result != null && result.trim().startsWith("[")
                    && JSON.parseArray(result).stream().anyMatch(x -> x instanceof JSONObject && ((JSONObject) x).getIntValue("abnormal") == 1);
            l.put("state", abnormalItem ? 2 : r.num("state", 0) + 1);
            l.put("result", r.str("result"));
            l.put("remark", r.str("remark"));
            l.put("pics", pics);
            l.put("logDate", System.currentTimeMillis());
            JSONObject o = new JSONObject(true);
            o.put("logId", l.getLongValue("logId"));
            o.put("nextPoint", nextPoint(rec));
            return o;
        });
        on("getPatrolCheckLog", r -> {
            JSONObject l = r.has("logId") ? t().need("patrolLogs", "logId", r.str("logId"), "巡检记录")
                    : r.has("clockId") ? t().need("patrolLogs", "logId", r.str("clockId"), "巡检记录")
                    : null;
            if (l == null) {
                String info = r.need("infoId");
                for (JSONObject x : t().where("patrolLogs", x -> Tables.same(x, "pointId", info) && x.getIntValue("signType") == 2)) l = x;
                if (l == null) throw ApiError.unknown("巡检记录");
            }
            JSONObject o = path(l);
            int state = l.getIntValue("state");
            o.put("noCheck", state == 0);
            o.put("normal", state == 1);
            o.put("abNormal", state == 2);
            o.put("endTimeStr", o.getString("logTimeStr"));
            o.put("remark", l.getString("remark"));
            o.put("pics", l.getJSONArray("pics") == null ? new JSONArray() : l.getJSONArray("pics"));
            JSONArray items = new JSONArray();
            String result = l.getString("result");
            if (result != null && result.trim().startsWith("[")) {
                // the app's answers: [{id, name (the option chosen), abnormal 0/1, inputValue}], one per
                // item of the point, in the point's order
                JSONArray asked = t().find("patrolPoints", "id", l.getString("pointId")).getJSONArray("items");
                JSONArray answers = JSON.parseArray(result);
                for (int i = 0; i < answers.size(); i++) {
                    if (!(answers.get(i) instanceof JSONObject)) continue;
                    JSONObject in = answers.getJSONObject(i), item = new JSONObject(true);
                    int s = in.containsKey("abnormal") ? in.getIntValue("abnormal") + 1 : in.getIntValue("state");
                    item.put("name", asked != null && i < asked.size() ? asked.getJSONObject(i).getString("name") : in.getString("name"));
                    item.put("checkItem", in.getString("checkItem") != null ? in.getString("checkItem") : in.getString("name"));
                    item.put("textValue", in.getString("textValue") != null ? in.getString("textValue") : in.getString("inputValue"));
                    item.put("stateText", text("logState", s));
                    item.put("normal", s == 1);
                    item.put("abNormal", s == 2);
                    items.add(item);
                }
            }
            o.put("itemList", items);
            return o;
        });
        on("addPatrolOffline", r -> {
            String pmuid = account(r).getString("pmuid");
            JSONArray data = r.array("pointData");
            if (data.isEmpty()) throw ApiError.missing("pointData");
            int signed = 0;
            for (int i = 0; i < data.size(); i++) {
                JSONObject d = data.getJSONObject(i);
                JSONObject p = t().find("patrolPoints", "sn", d.getString("sn"));
                if (p == null) continue;
                for (JSONObject rec : t().where("patrolRecords", x -> phase(x) <= 2 && member(x, pmuid)
                        && ints(x, "pointIds").contains(p.getIntValue("id")))) {
                    JSONObject l = newLog(rec, p, pmuid, 1);
                    // the app sends the sign time in seconds
                    if (d.getLongValue("time") > 0) l.put("logDate", d.getLongValue("time") * 1000);
                    signed++;
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("count", data.size());
            o.put("signCount", signed);
            return o;
        });

        // facility inspection (check logs of facilities)
        on("getFacilitie", r -> {
            JSONObject f = t().need("facilities", r.need("fid"), "设施");
            return f;
        });
        on("findFacilitieCheckLogs", r -> {
            String punitId = punitId(r);
            String uid = r.str("uid", "0"), fid = r.str("fid", "0");
            int state = r.num("state", -1);
            long from = r.num("checkDateStart", 0L), to = r.num("checkDateEnd", 0L);
            List<JSONObject> rows = t().where("facilityLogs", l -> Tables.same(l, "punitId", punitId)
                    && ("0".equals(uid) || Tables.same(l, "uid", uid)) && ("0".equals(fid) || Tables.same(l, "fid", fid))
                    && (state == -1 || l.getIntValue("state") == state)
                    && (from <= 0 || l.getLongValue("checkTime") >= from) && (to <= 0 || l.getLongValue("checkTime") <= to));
            rows.sort((x, y) -> Long.compare(y.getLongValue("checkTime"), x.getLongValue("checkTime")));
            return Tables.array(Tables.page(rows, r.page(), r.size()));
        });
        on("findFacilitieCheckLogById", r -> t().need("facilityLogs", r.need("fclId"), "检查记录"));
        on("uploadFacilitieCheckLog", r -> {
            String punitId = punitId(r);
            JSONObject a = t().need("accounts", "pmuid", r.need("uid"), "账号");
            JSONObject f = t().need("facilities", r.need("fid"), "设施");
            JSONArray items = r.array("items");
            int state = 0;
            JSONArray full = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                JSONObject in = items.getJSONObject(i);
                JSONObject known = null;
                JSONArray fi = f.getJSONArray("items");
                if (fi != null) for (int k = 0; k < fi.size(); k++) if (Tables.same(fi.getJSONObject(k), "id", in.getString("id"))) known = fi.getJSONObject(k);
                if (known == null) throw ApiError.unknown("检查项");
                JSONObject it = (JSONObject) known.clone();
                it.put("state", in.getIntValue("state"));
                if (in.getIntValue("state") != 0) state = 1;
                full.add(it);
            }
            JSONObject l = new JSONObject(true);
            l.put("id", t().nextId("facilityLogs", "id"));
            l.put("punitId", punitId);
            l.put("fid", f.getLongValue("id"));
            l.put("uid", a.getString("pmuid"));
            l.put("ftName", f.getString("ftName"));
            l.put("position", f.getString("position"));
            l.put("checkName", a.getString("realName"));
            l.put("checkTime", Tables.now());
            l.put("checkDate", Tables.now());
            l.put("state", state);
            l.put("remark", r.str("remark", ""));
            l.put("items", full);
            l.put("images", r.urls("files"));
            f.put("state", state);
            f.put("checkName", a.getString("realName"));
            f.put("checkDate", l.getLongValue("checkDate"));
            f.put("remark", r.str("remark"));
            return t().insert("facilityLogs", l);
        });

        // older BLE patrol: stations, logs, floor plan and tracks
        on("getDDevicePatrols", r -> {
            String punitId = punitId(r);
            return Tables.array(t().where("patrolStations", s -> Tables.same(s, "punitId", punitId)));
        });
        on("addDDevicePatrol", r -> {
            String punitId = punitId(r);
            String mac = r.need("bleMac");
            if (t().find("patrolStations", "bleMac", mac) != null) throw ApiError.fail("该设备已添加");
            JSONObject s = new JSONObject(true);
            s.put("id", String.valueOf(t().nextId("patrolStations", "id")));
            s.put("punitId", Integer.valueOf(punitId));
            s.put("dname", r.need("dname"));
            s.put("bleMac", mac);
            s.put("remarks", r.str("remarks", ""));
            s.put("createDate", Tables.nowText());
            return t().insert("patrolStations", s);
        });
        on("updateDDevicePatrol", r -> {
            JSONObject s = t().need("patrolStations", r.need("dpId"), "巡更设备");
            if (r.has("dname")) s.put("dname", r.str("dname"));
            if (r.has("remarks")) s.put("remarks", r.str("remarks"));
            if (r.has("bleMac")) s.put("bleMac", r.str("bleMac"));
            return s;
        });
        on("deleteDDevicePatrol", r -> {
            t().remove("patrolStations", t().need("patrolStations", r.need("dpId"), "巡更设备"));
            return null;
        });
        on("uploadDDevicePatrolLog", r -> {
            String punitId = punitId(r);
            JSONObject a = account(r);
            JSONObject s = t().need("patrolStations", "bleMac", r.need("bleMac"), "巡更设备");
            JSONObject l = new JSONObject(true);
            l.put("id", String.valueOf(t().nextId("stationLogs", "id")));
            l.put("punitId", punitId);
            l.put("pmuid", a.getString("pmuid"));
            l.put("realName", a.getString("realName"));
            l.put("dpId", s.getString("id"));
            l.put("dname", s.getString("dname"));
            l.put("bname", s.getString("dname"));
            l.put("bleMac", s.getString("bleMac"));
            l.put("type", r.str("type", "0"));
            l.put("pDate", r.str("pDate", String.valueOf(Tables.now())));
            l.put("patrolEndDate", l.getString("pDate"));
            t().insert("stationLogs", l);
            JSONObject o = new JSONObject(true);
            o.put("patrolTime", a.getString("patrolTime"));
            o.put("remarks", s.getString("remarks"));
            return o;
        });
        on("uploadDDevicePatrolLogs", r -> {
            JSONObject a = account(r);
            JSONObject o = new JSONObject(true);
            o.put("patrolTime", a.getString("patrolTime"));
            o.put("remarks", "");
            return o;
        });
        on("getDDevicePatrolLogs", r -> {
            String punitId = punitId(r);
            List<JSONObject> rows = t().where("stationLogs", l -> Tables.same(l, "punitId", punitId));
            rows.sort((x, y) -> Long.compare(y.getLongValue("pDate"), x.getLongValue("pDate")));
            return Tables.array(Tables.page(rows, r.page(), r.size()));
        });
        on("getLastdpLogList", r -> {
            String punitId = punitId(r);
            JSONArray out = new JSONArray();
            for (JSONObject a : t().rows("accounts")) {
                JSONObject last = null;
                for (JSONObject l : t().where("stationLogs", l -> Tables.same(l, "punitId", punitId) && Tables.same(l, "pmuid", a.getString("pmuid"))
                        && (!r.has("dpId") || Tables.same(l, "dpId", r.str("dpId")))
                        && Tables.matches(a, r.str("pname"), "realName"))) last = l;
                if (last == null) continue;
                JSONObject s = t().find("patrolStations", "id", last.getString("dpId"));
                JSONObject o = new JSONObject(true);
                o.put("id", a.getString("pmuid"));
                o.put("realName", a.getString("realName"));
                o.put("dpId", last.getString("dpId"));
                o.put("dname", last.getString("dname"));
                o.put("lastdpTime", last.getString("pDate"));
                o.put("patrolDate", last.getString("pDate"));
                o.put("ml", s != null ? s.getIntValue("ml") : 0);
                o.put("mt", s != null ? s.getIntValue("mt") : 0);
                out.add(o);
            }
            return out;
        });
        on("getPatrolTracks", r -> {
            String punitId = punitId(r);
            String pmuid = r.need("pmuid");
            long from = r.num("beginTime", 0L), to = r.num("endTime", Long.MAX_VALUE);
            JSONArray out = new JSONArray();
            for (JSONObject l : t().where("stationLogs", l -> Tables.same(l, "punitId", punitId) && Tables.same(l, "pmuid", pmuid)
                    && l.getLongValue("pDate") >= from && l.getLongValue("pDate") <= to
                    && (!r.has("dpId") || Tables.same(l, "dpId", r.str("dpId"))))) {
                JSONObject s = t().find("patrolStations", "id", l.getString("dpId"));
                JSONObject o = new JSONObject(true);
                o.put("id", l.getString("id"));
                o.put("dpId", l.getString("dpId"));
                o.put("dname", l.getString("dname"));
                o.put("realName", realName(pmuid));
                o.put("patrolDate", l.getString("pDate"));
                o.put("patroEndDate", l.getString("patrolEndDate"));
                o.put("stayTime", 0);
                o.put("ml", s != null ? s.getIntValue("ml") : 0);
                o.put("mt", s != null ? s.getIntValue("mt") : 0);
                out.add(o);
            }
            return out;
        });
        on("getOnedpCountList", r -> {
            String punitId = punitId(r);
            String pmuid = r.need("pmuid");
            JSONArray out = new JSONArray();
            for (JSONObject s : t().where("patrolStations", s -> Tables.same(s, "punitId", punitId))) {
                int n = t().where("stationLogs", l -> Tables.same(l, "dpId", s.getString("id")) && Tables.same(l, "pmuid", pmuid)).size();
                JSONObject o = new JSONObject(true);
                o.put("dpId", s.getString("id"));
                o.put("dname", s.getString("dname"));
                o.put("count", String.valueOf(n));
                out.add(o);
            }
            return out;
        });
        on("getPmap", r -> {
            JSONObject p = t().need("punits", "punitId", punitId(r), "小区");
            JSONObject o = new JSONObject(true);
            o.put("pmap", p.getString("pmap"));
            return o;
        });
        on("uploadGPSCoordinate", r -> {
            JSONObject a = account(r);
            JSONObject g = new JSONObject(true);
            g.put("punitId", punitId(r));
            g.put("pmuid", a.getString("pmuid"));
            g.put("latitude", r.need("latitude"));
            g.put("longitude", r.need("longitude"));
            g.put("pDate", r.str("pDate", String.valueOf(Tables.now())));
            t().insert("gps", g);
            JSONObject o = new JSONObject(true);
            o.put("gpsUploadTime", a.getString("gpsUploadTime"));
            return o;
        });
        on("uploadGPSCoordinates", r -> {
            JSONObject a = account(r);
            JSONArray list = r.array("gpsList");
            for (int i = 0; i < list.size(); i++) {
                JSONObject g = list.getJSONObject(i);
                g.put("pmuid", a.getString("pmuid"));
                t().insert("gps", g);
            }
            JSONObject o = new JSONObject(true);
            o.put("gpsUploadTime", a.getString("gpsUploadTime"));
            return o;
        });
        on("getLastGPSCoordinates", r -> {
            String punitId = punitId(r);
            JSONArray out = new JSONArray();
            for (JSONObject a : t().rows("accounts")) {
                if (!Tables.matches(a, r.str("pname"), "realName")) continue;
                JSONObject last = null;
                for (JSONObject g : t().where("gps", g -> Tables.same(g, "punitId", punitId) && Tables.same(g, "pmuid", a.getString("pmuid")))) last = g;
                if (last == null) continue;
                JSONObject o = Tables.pick(last, "latitude", "longitude", "pmuid");
                o.put("realName", a.getString("realName"));
                out.add(o);
            }
            return out;
        });
        on("getGPSCoordinatesByPmuid", r -> {
            String pmuid = t().need("accounts", "pmuid", r.need("pmuid"), "人员").getString("pmuid");
            return Tables.pick(t().where("gps", g -> Tables.same(g, "pmuid", pmuid)), "latitude", "longitude", "pDate");
        });
    }
}
