/*
 * Checks the city picker against the real assets/city_list.json. The data is checked first, so
 * that every province has cities and every city has counties. Then the dialog is shown and its
 * three wheels are read back after each change. Picking a province reloads the city wheel at its
 * first city and the county wheel for that city, and confirming reports the current three through
 * the listener and closes the dialog.
 */
package com.selvitec.templatelive.address;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.WheelView.views.adapters.WheelViewAdapter;
import com.selvitec.templatelive.widget.WheelView.views.views.WheelView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityPickerDialogTest {

    /**
     * Collects each listener call as "province city county"; each test instance gets a new list.
     */
    private final List<String> picked = new ArrayList<>();

    /**
     * Reads assets/city_list.json the way EditInfoActivity does: the whole file as UTF-8, a JSON
     * array, each element parsed with Gson into a Province.
     */
    private static ArrayList<Province> readProvinces(Activity activity) throws Exception {
        InputStream in = activity.getResources().getAssets().open("city_list.json");
        // The buffer is sized from available() and filled by a single read call.
        byte[] buffer = new byte[in.available()];
        in.read(buffer);
        in.close();
        JSONArray jsonList = new JSONArray(new String(buffer, "UTF-8"));
        Gson gson = new Gson();
        ArrayList<Province> provinces = new ArrayList<>();
        for (int i = 0; i < jsonList.length(); i++) {
            // Each array element is taken as its JSON text and parsed separately by Gson.
            provinces.add(gson.fromJson(jsonList.getString(i), Province.class));
        }
        return provinces;
    }

    /**
     * Renders each adapter row into a throwaway FrameLayout parent and reads its text, giving the
     * wheel's items as one list string; every row must be a TextView.
     */
    private static String items(WheelView wheel) {
        WheelViewAdapter adapter = wheel.getViewAdapter();
        FrameLayout parent = new FrameLayout(wheel.getContext());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            names.add(((TextView) adapter.getItem(i, null, parent)).getText().toString());
        }
        return names.toString();
    }

    @Test
    public void wheelsFollowProvinceThenCityAndTheConfirmReportsTheRegion() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Province> provinces = readProvinces(activity);
        for (Province p : provinces) {
            // An empty list here would leave a wheel with no items, so the data is checked before
            // the dialog uses it.
            assertFalse(p.getRegion_name(), p.getCities().isEmpty());
            for (City c : p.getCities()) {
                assertFalse(c.getRegion_name(), c.getCounties().isEmpty());
            }
        }

        // The test relies only on the provinces and the listener; the three nulls are passed as
        // they stand.
        CityPickerDialog dialog = new CityPickerDialog(activity, provinces, null, null, null,
                new CityPickerDialog.onCityPickedListener() {
                    @Override
                    public void onPicked(Province p, City c, County k) {
                        picked.add(p.getRegion_name() + " " + c.getRegion_name() + " " + k.getRegion_name());
                    }
                });
        dialog.show();
        // Drains the main looper so work the dialog posts while showing runs before the wheels are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        WheelView province = (WheelView) dialog.findViewById(R.id.wv_province);
        WheelView city = (WheelView) dialog.findViewById(R.id.wv_city);
        WheelView county = (WheelView) dialog.findViewById(R.id.wv_county);

        assertEquals("[北京市, 上海市, 广东省, 浙江省, 湖北省, 四川省]", items(province));
        assertEquals("[北京市]", items(city));
        assertEquals("[东城区, 西城区, 朝阳区, 海淀区, 丰台区, 石景山区]", items(county));

        // Index 2 is 广东省: its cities replace Beijing's, the city wheel goes back to item 0, and
        // the county wheel shows that first city's districts.
        province.setCurrentItem(2);
        assertEquals("[广州市, 深圳市, 珠海市, 佛山市]", items(city));
        assertEquals(0, city.getCurrentItem());
        assertEquals("[越秀区, 海珠区, 天河区, 白云区, 番禺区]", items(county));

        // City 1 is 深圳市, so the county wheel switches to its districts, and index 2 there is 南山区.
        city.setCurrentItem(1);
        assertEquals("[罗湖区, 福田区, 南山区, 宝安区, 龙岗区]", items(county));
        county.setCurrentItem(2);

        dialog.findViewById(R.id.tv_city_confirm).performClick();
        assertEquals("[广东省 深圳市 南山区]", picked.toString());
        assertFalse(dialog.isShowing());
    }
}
