// Stand-in server, points area: the daily sign-in and its week's run, the task catalogue
// (data/tasks.json) with each task's state read from the member, and the points history.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvaza.car.constant.CarUrlConfig;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ScoreArea {

    private final StandInServer server;

    ScoreArea(StandInServer server) {
        this.server = server;
        server.on(CarUrlConfig.EARN_SCORE_PAGE, this::earnPage);
        server.on(CarUrlConfig.DAILY_SIGN, this::dailySign);
        server.on(CarUrlConfig.CURRENT_SCORE, call -> String.valueOf(settled(call).score));
        server.on(CarUrlConfig.SCORE_RECORD_LIST, this::records);
        server.on(CarUrlConfig.TASK_GROUP_LIST, this::taskGroups);
        server.on(CarUrlConfig.Un_Finished_Score_Task_List, this::unfinishedTasks);
    }

    /** The days of this week (Monday 1 … Sunday 7) in the run of days signed one after another up to today. */
    private static List<Integer> weekRun(Member member, LocalDate today) {
        List<Integer> days = new ArrayList<>();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        for (LocalDate day = member.signDays.contains(today) ? today : today.minusDays(1);
             !day.isBefore(monday) && member.signDays.contains(day); day = day.minusDays(1)) {
            days.add(0, day.getDayOfWeek().getValue());
        }
        return days;
    }

    /** The whole run's length, up to today once signed, else up to yesterday. */
    private static int run(Member member, LocalDate today) {
        int days = 0;
        for (LocalDate day = member.signDays.contains(today) ? today : today.minusDays(1);
             member.signDays.contains(day); day = day.minusDays(1)) {
            days++;
        }
        return days;
    }

    /** Today's sign-in points: the catalogue's points for that day of the week's run. */
    private int signScore(Member member, LocalDate today) {
        int day = weekRun(member, today).size() + (member.signDays.contains(today) ? 0 : 1);
        return server.data("tasks.json").getAsJsonObject().getAsJsonArray("signScores").get(day - 1).getAsInt();
    }

    private Object dailySign(StandInServer.Call call) {
        Member member = settled(call);
        LocalDate today = server.today();
        synchronized (member) {
            if (member.signDays.contains(today)) {
                throw new StandInServer.Refusal(400, "今天已经签到过了，明天再来吧");
            }
            member.signDays.add(today);
            int score = signScore(member, today);
            member.changeScore(score, "每日签到");
            return String.valueOf(score);
        }
    }

    private Object earnPage(StandInServer.Call call) {
        Member member = settled(call);
        LocalDate today = server.today();
        Map<String, Object> data = new HashMap<>();
        data.put("userScore", String.valueOf(member.score));
        data.put("continueSignDays", String.valueOf(run(member, today)));
        data.put("isTodaySign", member.signDays.contains(today) ? "hasSign" : "notSign");
        data.put("currentWeekContinueSignDayList", weekRun(member, today));
        return data;
    }

    /** The history, newest first, all or only gains or costs by inoutType, a page of it. */
    private Object records(StandInServer.Call call) {
        Member member = settled(call);
        String type = call.params.get("inoutType");
        List<Member.ScoreRecord> found = new ArrayList<>();
        synchronized (member) {
            for (Member.ScoreRecord record : member.scoreRecords) {
                if (type == null || ("gain".equals(type) ? record.changeScore > 0 : record.changeScore < 0)) {
                    found.add(record);
                }
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", StandInServer.page(found, call));
        data.put("total", found.size());
        return data;
    }

    /** Whether the member has done the task's job, as the member's state shows it. */
    private static boolean done(Member member, String code, LocalDate today) {
        switch (code) {
            case "dailySign":
                return member.signDays.contains(today);
            case "firstAddCar":
                return !member.cars.isEmpty();
            case "firstEvaluateCarPrice":
                return member.evaluated;
            case "openHappyCarCard":
                return member.cardOpen(today);
            case "activeCarOwnerLoan":
                return member.loanActive;
            case "firstClickSmallProduct":
                return member.lastSmallProduct != null;
            case "clickUnionProduct":
                return today.equals(member.lastSmallProductDay);
            case "firstLargeProduct":
                return !member.loanApplications.isEmpty();
            case "applyLargeProduct":
                return member.loanApplications.stream().anyMatch(application ->
                        application.get("applyTime").startsWith(today.toString()));
            case "scoreOrder":
                return member.scoreRecords.stream().anyMatch(record -> record.changeScore < 0
                        && record.createTime.startsWith(today.toString()));
            default:
                return false;
        }
    }

    private static String key(JsonObject task, LocalDate today) {
        String code = task.get("code").getAsString();
        return "once".equals(task.get("type").getAsString()) ? code : code + "@" + today;
    }

    /** The signed-in member, first given the points of each task done and not yet rewarded. */
    private Member settled(StandInServer.Call call) {
        Member member = server.member(call);
        LocalDate today = server.today();
        synchronized (member) {
            for (JsonObject task : tasks(null)) {
                if (task.has("score") && done(member, task.get("code").getAsString(), today)
                        && member.rewardedTasks.add(key(task, today))) {
                    member.changeScore(task.get("score").getAsInt(), task.get("name").getAsString());
                }
            }
        }
        return member;
    }

    /** The catalogue's tasks, of every group or of the one given. */
    private List<JsonObject> tasks(JsonObject group) {
        List<JsonObject> tasks = new ArrayList<>();
        JsonArray groups = server.data("tasks.json").getAsJsonObject().getAsJsonArray("groups");
        for (JsonElement each : group == null ? groups : List.<JsonElement>of(group)) {
            each.getAsJsonObject().getAsJsonArray("tasks").forEach(task -> tasks.add(task.getAsJsonObject()));
        }
        return tasks;
    }

    /** A task as the app reads it, with its state for this member today. */
    private Map<String, String> task(Member member, JsonObject task, LocalDate today) {
        String code = task.get("code").getAsString();
        Map<String, String> data = new HashMap<>();
        data.put("taskCode", code);
        data.put("taskName", task.get("name").getAsString());
        data.put("taskType", task.get("type").getAsString());
        data.put("taskLogoUrl", StandInServer.address(server.data("tasks.json").getAsJsonObject().get("logo").getAsString()));
        data.put("taskGainScore", "+" + (task.has("score") ? task.get("score").getAsInt() : signScore(member, today)) + "积分");
        data.put("taskFinishStatus", done(member, code, today) || member.rewardedTasks.contains(key(task, today))
                ? "finish" : "notFinish");
        data.put("continueSignDays", String.valueOf(run(member, today)));
        return data;
    }

    private Object taskGroups(StandInServer.Call call) {
        Member member = settled(call);
        LocalDate today = server.today();
        List<Map<String, Object>> groups = new ArrayList<>();
        for (JsonElement element : server.data("tasks.json").getAsJsonObject().getAsJsonArray("groups")) {
            List<Map<String, String>> tasks = new ArrayList<>();
            for (JsonObject task : tasks(element.getAsJsonObject())) {
                tasks.add(task(member, task, today));
            }
            Map<String, Object> group = new HashMap<>();
            group.put("scoreGroupName", element.getAsJsonObject().get("name").getAsString());
            group.put("scoreTaskVoList", tasks);
            groups.add(group);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("currentMonthTotalSignDays", String.valueOf(member.signDays.stream()
                .filter(day -> day.getYear() == today.getYear() && day.getMonth() == today.getMonth()).count()));
        data.put("scoreTaskGroupVOList", groups);
        return data;
    }

    private Object unfinishedTasks(StandInServer.Call call) {
        Member member = settled(call);
        LocalDate today = server.today();
        List<Map<String, String>> tasks = new ArrayList<>();
        for (JsonObject task : tasks(null)) {
            Map<String, String> data = task(member, task, today);
            if ("notFinish".equals(data.get("taskFinishStatus"))) {
                tasks.add(data);
            }
        }
        return tasks;
    }
}
