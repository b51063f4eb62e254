package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;
import maplayers.MapLayersDialog;
import org.junit.Test;

/**
 * J18: on the Offers tab the user opens the map layers, turns the disabled parking layer off, and
 * finds it still off when opening the layers again.
 */
public class J18MapLayersTest extends JobTest {

    @Test
    public void turningALayerOffIsKept() throws Exception {
        // Android names the app's process after its package; Robolectric leaves it unset, and
        // WorkManager runs work right away (here FetchMapLayerWorker, which fills map_layer) only
        // in the app's default process.
        app().getApplicationInfo().processName = app().getPackageName();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.offers_graph);
        assertTrue("the offers tab shows", waitUntil(() -> main.findViewById(R.id.image_button) != null));
        String disabled = main.getString(R.string.map_layer_accessible_parking);

        SwitchMaterial toggle = openLayers(main, disabled);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertEquals(false, toggle.isChecked());
        layersDialog(main).dismissAllowingStateLoss();
        assertTrue(waitUntil(() -> layersDialog(main) == null));

        assertEquals(false, openLayers(main, disabled).isChecked());
        assertTrue(openLayersRow(main, main.getString(R.string.map_layer_car_parks)).isChecked());
    }

    /** Taps the layers button and returns the switch of the layer titled [title]. */
    private static SwitchMaterial openLayers(MainActivity main, String title) {
        click(main, R.id.image_button);
        assertTrue("the layers dialog shows", waitUntil(() -> layersDialog(main) != null && row(main, title) != null));
        return row(main, title);
    }

    private static SwitchMaterial openLayersRow(MainActivity main, String title) {
        SwitchMaterial toggle = row(main, title);
        assertNotNull("no layer " + title, toggle);
        return toggle;
    }

    private static MapLayersDialog layersDialog(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        FragmentManager offers = host.getChildFragmentManager();
        return (MapLayersDialog) offers.findFragmentByTag("G8.d");
    }

    private static SwitchMaterial row(MainActivity main, String title) {
        MapLayersDialog dialog = layersDialog(main);
        if (dialog == null || dialog.getView() == null) {
            return null;
        }
        RecyclerView list = dialog.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.tvTitle)).getText().toString())) {
                return item.findViewById(R.id.toggle);
            }
        }
        return null;
    }
}
