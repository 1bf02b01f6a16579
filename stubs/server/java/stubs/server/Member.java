// Stand-in server state: one member of the app, as the server keeps it in memory.
package stubs.server;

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

    Member(String memberId, String phone) {
        this.memberId = memberId;
        this.phone = phone;
    }
}
