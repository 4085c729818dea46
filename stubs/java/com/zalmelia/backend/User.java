/*
 * Stand-in for the app's own backend server, for local runs and tests (see BackendServer).
 * One user as the stand-in keeps it. Only the non-transient fields go out (with gson, under
 * the names of the app's UserInfo); the transient ones are the server's own book-keeping.
 */
package com.zalmelia.backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class User {

    String userId;
    String name;
    String avatar;
    String phone;
    String token;
    String userCode;
    String ethAddress;
    int source;
    int startStatus;
    int firstFrined;
    int secondFriend;
    int firstPower;
    int secondPower;
    int loginMode;
    Integer userNumber;
    long powerNum;

    transient String tradePwd;
    transient String inviterId;
    transient double coin;
    transient long lastMadeTime;
    transient List<CoinRecord> coinRecords = new ArrayList<CoinRecord>();
    transient List<PowerRecord> powerRecords = new ArrayList<PowerRecord>();
    transient List<Pending> pending = new ArrayList<Pending>();
    /** Every token issued to the user; like a signed token, an earlier one stays valid. */
    transient Set<String> tokens = new HashSet<String>();

    String newToken(String value) {
        token = value;
        tokens.add(value);
        return value;
    }

    void addPower(long num, String source) {
        powerNum += num;
        powerRecords.add(new PowerRecord(num, source));
    }

    CoinRecord addCoin(double num, String source, String remark) {
        coin = BackendServer.round(coin + num);
        CoinRecord record = new CoinRecord(BackendServer.round(num), source, remark);
        coinRecords.add(record);
        return record;
    }

    /** A change of the coin balance; sent as the app's Account. */
    static class CoinRecord {
        String source;
        String remark;
        long createTime = System.currentTimeMillis();
        double coinNum;

        CoinRecord(double coinNum, String source, String remark) {
            this.coinNum = coinNum;
            this.source = source;
            this.remark = remark;
        }
    }

    /** A change of the power; sent as the app's PowerInfo. */
    static class PowerRecord {
        long powerNum;
        String source;
        long createTime = System.currentTimeMillis();

        PowerRecord(long powerNum, String source) {
            this.powerNum = powerNum;
            this.source = source;
        }
    }

    /** A coin waiting to be collected; sent as the app's Attachment. */
    static class Pending {
        long cid;
        String userId;
        String coin;

        Pending(long cid, String userId, String coin) {
            this.cid = cid;
            this.userId = userId;
            this.coin = coin;
        }
    }
}
