/*
 * Calls MineModel and HouseModel against the test backend's local server and checks the decoded
 * answers. The login answer is read synchronously through toBlocking(). The house lists are
 * subscribed to and polled with TestBackend.await until both answers have arrived.
 */
package io.dcloud.H58E8B8B4.model.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.H58E8B8B4.model.entity.HouseBean;
import io.dcloud.H58E8B8B4.model.entity.UserResponse;
import io.dcloud.H58E8B8B4.testing.TestBackend;

/** The models' calls answered by the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class RemoteModelTest {
    @Before
    public void setUp() {
        // Restores the server's tables to the seed data before each test, so counts such as the
        // five houses below do not depend on test order.
        TestBackend.reset();
    }

    @Test
    public void loginAcceptsOnlyTheRightPassword() {
        // toBlocking().first() waits on the calling thread for the first emitted answer.
        UserResponse ok = MineModel.getInstance().userLogin("13800000005", "123456", "cid", "android").toBlocking().first();
        assertEquals(0, ok.getStatus());
        assertEquals("agents", ok.getUsertable());
        assertEquals("5", ok.getUser().getAsJsonObject().get("level").getAsString());

        UserResponse wrong = MineModel.getInstance().userLogin("13800000005", "654321", "cid", "android").toBlocking().first();
        assertNotEquals(0, wrong.getStatus());
        assertNull(wrong.getToken());
    }

    @Test
    public void districtFilterNarrowsTheHouseList() {
        HouseBean[] got = new HouseBean[2];
        // The answers land in array slots because a lambda can only assign into an effectively
        // final holder.
        HouseModel.getInstance().getHouseList(1, null, null).subscribe(b -> got[0] = b);
        HouseModel.getInstance().getHouseListByDisc(1, null, "南山区").subscribe(b -> got[1] = b);
        TestBackend.await(() -> got[0] != null && got[1] != null);

        assertEquals(5, got[0].getData().getReturn_data().size());
        // The total and the row count differ, so getTotal is not the number of rows on the page.
        assertEquals(2, got[0].getData().getTotal());
        assertEquals(2, got[1].getData().getReturn_data().size());
        for (HouseBean.DataBean.ReturnDataBean house : got[1].getData().getReturn_data()) {
            assertEquals("南山区", house.getHouseinfo().getDisc());
        }
    }
}
