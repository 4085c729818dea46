/*
 * Checks that a UserInfo written and read back through DatabaseManager keeps every column, unset
 * ones as null, dates, and a long beyond int range, and that inserting the same id again replaces
 * the stored row.
 */
package com.zalmelia.legaltown;

import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.energy.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DaoTest extends AppTestBase {

    @Test
    public void userRoundTripKeepsNullColumnsAndDatesAndReplacesItsRow() {
        DatabaseManager db = DatabaseManager.getInstance();
        // The database is opened for this user id, as useUser does after a login.
        db.init(RuntimeEnvironment.getApplication(), "dao-user");
        UserInfo user = new UserInfo();
        user.setUserId("dao-user");
        user.setPhone("13800000000");
        user.setUserCode("ABC123");
        user.setStatus(3);
        user.setLastLoginTime(new Date(1234567890123L));
        user.setStartStatus(1);
        user.setSource(1);
        user.setEthAddress("0xabc");
        user.setLoginMode(2);
        // 2^40 needs more than 32 bits, so a column cut down to int would fail the check below.
        user.setPowerNum(1L << 40);
        db.insertUser(user);

        UserInfo read = db.queryUser("dao-user");
        assertNull(read.getName());
        assertNull(read.getCreateTime());
        assertNull(read.getUserNumber());
        assertEquals(new Date(1234567890123L), read.getLastLoginTime());
        assertEquals("ABC123", read.getUserCode());
        assertEquals(3, read.getStatus());
        assertEquals(1, read.getStartStatus());
        assertEquals(1, read.getSource());
        assertEquals("0xabc", read.getEthAddress());
        assertEquals(2, read.getLoginMode());
        assertEquals(1L << 40, read.getPowerNum());

        // Fields null at first now get values, Integer 0 included, and the date goes null, so the
        // second insert must overwrite the first row rather than keep it.
        read.setName("小镇");
        read.setUserNumber(0);
        read.setCreateTime(new Date(42L));
        read.setLastLoginTime(null);
        db.insertUser(read);
        UserInfo again = db.queryUser("dao-user");
        assertEquals("小镇", again.getName());
        assertEquals(Integer.valueOf(0), again.getUserNumber());
        assertEquals(new Date(42L), again.getCreateTime());
        assertNull(again.getLastLoginTime());
    }
}
