// Stand-in server state: one member of the app, as the server keeps it in memory.
package stubs.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class Member {
    public final String memberId;
    public final String phone;
    public String token;
    /** Account states: a cancelled or frozen member's requests are refused with 6001 or 6002. */
    public boolean cancelled;
    public boolean frozen;
    public int score;
    /** The owner loan (车主贷) credit line, activated by the member's profile. */
    public boolean loanActive;
    /** Whether the member has had a car valued. */
    public boolean evaluated;
    /** The member's cars, each as CAR_LIST answers it. */
    public final List<Map<String, Object>> cars = new ArrayList<>();
    /** The member's red packets (coupons), each with its activityType and couponStatus notUsed or haveUsed. */
    public final List<Map<String, Object>> coupons = new ArrayList<>();
    /** When the owner loan was activated (epoch ms, 0 before): CZD_STATE tells its first 24 hours apart. */
    public long loanActiveTime;
    /** The owner-loan profile INFO_SAVE stored: name, ID card, province, city and the picked codes. */
    public final Map<String, String> loanProfile = new HashMap<>();
    /** The member's large-loan applications (PRODUCT_APPLY, APPLY_ALL), newest first. */
    public final List<Map<String, String>> loanApplications = new ArrayList<>();
    /** The member's feedback on loan products (FEED_BACK). */
    public final List<Map<String, String>> loanFeedback = new ArrayList<>();
    /** The id of the small-loan product the member opened last (TO_PRODUCT), for SMALL_TOP_ROUTE; null before. */
    public String lastSmallProduct;
    /** The day the member last opened a small-loan product, by the server's clock; null before. */
    public LocalDate lastSmallProductDay;
    /** The member's saved evaluation (EVALUATE_INFO's fields), or null before the first one. */
    public Map<String, String> evaluation;

    /** The points history, newest first: each change with what it was for and when. */
    public final List<ScoreRecord> scoreRecords = new ArrayList<>();
    /** Whether the member has authorised Taobao for buying with points (given on Taobao's side, which isn't rebuilt: a test sets it). */
    public boolean taobaoAuth;
    /** The member's orders bought with points, newest first, as ORDER_LIST answers them. */
    public final List<Map<String, String>> orders = new ArrayList<>();
    public final TreeSet<LocalDate> signDays = new TreeSet<>(); // the days the member signed in (ScoreArea)
    public final Set<String> rewardedTasks = new HashSet<>(); // tasks whose points were given: a once task's code, a daily one's code@day (ScoreArea)
    public LocalDate cardExpire; // the happy car card's (乐车卡) last day, set by a paid card order and moved on by a renewal (CardArea)

    /** One change of the member's points. */
    public static class ScoreRecord {
        public final String scoreTaskName;
        public final int changeScore;
        public final String createTime;

        ScoreRecord(String scoreTaskName, int changeScore, String createTime) {
            this.scoreTaskName = scoreTaskName;
            this.changeScore = changeScore;
            this.createTime = createTime;
        }
    }

    Member(String memberId, String phone) {
        this.memberId = memberId;
        this.phone = phone;
    }

    /** Whether the happy car card is open on that day: from its paid order to its last day. */
    public boolean cardOpen(LocalDate day) {
        return cardExpire != null && !day.isAfter(cardExpire);
    }

    /** Adds (or, when negative, takes) points, and records the change in the history. */
    public synchronized void changeScore(int change, String forWhat) {
        score += change;
        scoreRecords.add(0, new ScoreRecord(forWhat, change,
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
    }
}
