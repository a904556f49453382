package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.server.YoujiServer;

/**
 * HomeActivity asks for a fix when it starts; HomeLocationListener saves the city of the fix and
 * has the activity refresh its city view (HomeActivity.refreshCity).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLocationListenerTest {

    @Test
    public void theCityViewShowsTheCityOfTheFix() {
        YoujiServer.start();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("北京市", ((TextView) home.findViewById(R.id.city_tv)).getText().toString());
    }
}
