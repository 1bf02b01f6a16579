// Stand-in server state: one member of the app, as the server keeps it in memory.
package stubs.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Member {
    public final String memberId;
    public final String phone;
    public String token;
    /** Account states: a cancelled or frozen member's requests are refused with 6001 or 6002. */
    public boolean cancelled;
    public boolean frozen;
    public int score;
    /** The happy car card (乐车卡), opened only when its order is paid. */
    public boolean cardOpen;
    /** The owner loan (车主贷) credit line, activated by the member's profile. */
    public boolean loanActive;
    /** Whether the member has had a car valued. */
    public boolean evaluated;
    /** The member's cars, each as CAR_LIST answers it. */
    public final List<Map<String, Object>> cars = new ArrayList<>();

    /** The points history, newest first: each change with what it was for and when. */
    public final List<ScoreRecord> scoreRecords = new ArrayList<>();
    public LocalDate cardExpire; // the open card's last day, moved on by each paid card order (CardArea)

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

    /** Adds (or, when negative, takes) points, and records the change in the history. */
    public synchronized void changeScore(int change, String forWhat) {
        score += change;
        scoreRecords.add(0, new ScoreRecord(forWhat, change,
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
    }
}
